/*
 * Shows image content in the same layout as ImageCrossfadeView but uses only its animation
 * ImageView. It draws the content there and calls notifyComplete on a later UI loop so the manager
 * can switch to it.
 */
package app.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.voiceweather.fzcx.R;

public class ImageMediaView extends BaseMediaView<ImageContent> {
    private ImageView imageView;

    public ImageMediaView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bindContent(ImageContent dc) {
        dc.display(imageView);
        // assume content is loaded immediately, give UI time to update
        imageView.post(() -> onDisplayed());
    }


    private void onDisplayed() {
        notifyComplete();
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.media_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Only view_ImageViewAnim is used; the layout's other ImageView stays as inflated.
        imageView = findView(R.id.view_ImageViewAnim);
    }
}
