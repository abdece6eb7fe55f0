/*
 * Wraps a ListCallback: onResult and onError are logged through AdLogBase, then the delegate's
 * matching method is called from a task given to MainThreadPoster.post. The delegate must be
 * non-null whenever a posted task runs.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.model.bean.AdItem;
import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;

import java.text.MessageFormat;
import java.util.List;

import lib.base.util.MainThreadPoster;

public class LoggingListListener extends AdLogBase implements AdCallbacks.ListCallback {

    /**
     * Public; read by the helpers at run time, so reassignment also reaches tasks already posted.
     */
    public AdCallbacks.ListCallback delegate;

    public LoggingListListener(String adType, String slotId, AdCallbacks.ListCallback delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onResult(List<AdItem> adItemList) {
        // The list is put into {0} with its toString; a null list is printed as null and the same
        // reference is then passed to the delegate.
        logInfo(MessageFormat.format(StringLookup.lookup(""), adItemList));
        MainThreadPoster.post(() -> invokeOnResult(adItemList));
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int code, String msg) {
        // code goes to {0} as a formatted number, e.g. 2048 becomes 2,048 in an English locale,
        // and msg to {1}.
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    private void invokeOnResult(List<AdItem> adItemList) {
        delegate.onResult(adItemList);
    }

    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
    }
}
