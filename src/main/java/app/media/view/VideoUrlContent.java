/*
 * Video content given by a URL or path string, which display passes straight to
 * MediaPlayer.setDataSource. Preparing and playing are left to the caller, and IOException
 * propagates to it.
 */
package app.media.view;

import android.media.MediaPlayer;

import app.strings.StringLookup;

import java.io.IOException;
import java.text.MessageFormat;

public class VideoUrlContent extends VideoContent {
    private String url;

    public VideoUrlContent(String url) {
        this.url = url;
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(StringLookup.get(""), url);
    }

    @Override
    public void display(MediaPlayer mp) throws IOException {
        mp.setDataSource(url);
    }

    @Override
    public String toString() {
        return StringLookup.get("") + url + "'}";
    }
}
