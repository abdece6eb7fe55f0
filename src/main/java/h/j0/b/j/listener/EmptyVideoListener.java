/*
 * Implements each VideoCallback method with an empty body, so an instance can stand where a video
 * listener is needed and ignore every event.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;

public class EmptyVideoListener implements AdCallbacks.VideoCallback {

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * The position and formatted time are discarded, as are the flag and status passed to onState.
     */
    @Override
    public void onProgress(int current, String formatTime) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onState(boolean playing, String status) {

    }


}
