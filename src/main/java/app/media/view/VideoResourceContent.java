/*
 * Video content from a raw resource id in the app package. display hands the player a Uri built
 * from a prefix, the package name, a separator and the id, and resolves it with the app-wide
 * context.
 */
package app.media.view;

import android.media.MediaPlayer;
import android.net.Uri;

import app.strings.StringLookup;

import java.io.IOException;
import java.text.MessageFormat;

import app.core.AppContext;

public class VideoResourceContent extends VideoContent {
    private int resourceId;

    public VideoResourceContent(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(StringLookup.get(""), resourceId);
    }

    @Override
    public void display(MediaPlayer mp) throws IOException {
        // Only the data source is set here; preparing and starting the player are left to the
        // caller, and any IOException passes to it.
        mp.setDataSource(AppContext.getContext(), getUri());
    }

    public Uri getUri() {
        return Uri.parse(StringLookup.get("") + AppContext.getPackageName() + StringLookup.get("") + resourceId);
    }

    @Override
    public String toString() {
        return StringLookup.get("") + resourceId + "}";
    }
}
