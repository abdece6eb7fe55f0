package app.media.view;

import androidx.annotation.NonNull;

import app.util2.ObjectIds;
import app.strings.StringLookup;

import java.text.MessageFormat;

//========================================================================================
// BASE CLASS
//========================================================================================
public abstract class MediaContent {
    /**
     * A human readable description of what the content represents.
     *
     * @return A human readable description of what the content data represents.
     */
    public abstract String getDescription();

    @NonNull
    @Override
    public String toString() {
        return MessageFormat.format(StringLookup.get(""), getClass().getSimpleName(), ObjectIds.identityHex(this));
    }
}
