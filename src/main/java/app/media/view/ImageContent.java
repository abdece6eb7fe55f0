/*
 * Image content that knows how to draw itself into an ImageView.
 */
package app.media.view;

import android.widget.ImageView;

public abstract class ImageContent extends MediaContent {
    public abstract void display(ImageView v);
}
