/*
 * Image content taken from a Skycon. display sets the drawable resource from the skycon's static
 * style synchronously, so the image is in place when display returns.
 */
package app.media.view;

import android.widget.ImageView;

import app.ui.Skycon;
import app.strings.StringLookup;

import java.text.MessageFormat;

/**
 * The default fallback whenever ContentLoader has no download to show.
 */
public class StaticImageContent extends ImageContent {
    private Skycon resource;

    public StaticImageContent(Skycon resource) {
        this.resource = resource;
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(StringLookup.get(""), resource);
    }

    @Override
    public void display(ImageView v) {
        v.setImageResource(getResource().getStaticstyle().getImage());
    }

    public Skycon getResource() {
        return resource;
    }

    @Override
    public String toString() {
        return StringLookup.get("") + resource + "}";
    }
}
