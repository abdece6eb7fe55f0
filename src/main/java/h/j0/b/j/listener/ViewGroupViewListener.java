/*
 * Shows an ad view in a given container and hides the container when a load fails, after the
 * parent listener has handled each event.
 */
package h.j0.b.j.listener;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupViewListener extends DelegatingViewListener {

    private ViewGroup container;

    public ViewGroupViewListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
        // A null view leaves the container untouched.
        if (view != null) {
            container.removeAllViewsInLayout();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }
}
