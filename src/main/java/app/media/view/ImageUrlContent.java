/*
 * Image content given by a URL or path string, which Glide loads into the ImageView. Glide loads
 * asynchronously, so display returns before the image appears.
 */
package app.media.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.strings.StringLookup;

import java.text.MessageFormat;

public class ImageUrlContent extends ImageContent {
    private String url;

    public ImageUrlContent(String url) {
        this.url = url;
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(StringLookup.get(""), url);
    }

    @Override
    public void display(ImageView v) {
        Glide.with(v).load(url).into(v);
    }

    @Override
    public String toString() {
        return StringLookup.get("") + url + "'}";
    }
}
