/*
 * Picks the media content to show for a request and hands it to a listener. load() records the
 * request as current and ignores a repeat of it; it then either dispatches a random test asset
 * when a global flag is on, or runs loadContent through MainThreadPoster.execute, which chooses
 * between a static sky icon and content built from a finished download. The constructor registers
 * with the event bus, so onEvent can dispatch content later when a download arrives whose key
 * matches the current request; unregister detaches it again. Every result passes through dispatch,
 * which drops it while no listener is set.
 */
package app.media.view;

import android.text.TextUtils;

import app.ui.DownloadEvent;
import lib.android.common.Logger;
import lib.base.util.MainThreadPoster;
import com.core.config.Global;
import app.download.DownloadManager;
import app.download.DownloadPaths;
import com.core.download.model.DownloadInfo;
import app.strings.StringLookup;
import com.core.util.NetworkUtils;
import app.holder.EventBusHolder;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;

public class ContentLoader  {
    public static final String TAG = StringLookup.get("");
    /**
     * Set through setListener; until it is set, dispatch discards every result.
     */
    private ContentListener listener;
    /**
     * The last request accepted by load: it is used to skip repeats, to supply the skycon for the
     * fallback icon, and to match download events by key.
     */
    private ContentRequest currentRequest;

    public ContentLoader() {
        EventBusHolder.getEventBus().register(this);
    }

    /**
     * Maps info.type to a content class. The image code gives ImageUrlContent, the MP4 code gives
     * VideoUrlContent and 3 gives JsonFileContent, each built from info.path; any other type falls
     * back to the current request's static icon.
     */
    private MediaContent createContent(DownloadInfo info) {
        MediaContent content;
        switch (info.type) {
            case DownloadPaths.IMAGE_CODE:
                content = new ImageUrlContent(info.path);
                break;
            case DownloadPaths.MP4_CODE:
                content = new VideoUrlContent(info.path);
                break;
            case 3:
                content = new JsonFileContent(info.path);
                break;
            default:
                // Both callers reach this only after currentRequest has been set, either by load
                // or behind the null check in onEvent.
                content = new StaticImageContent(currentRequest.getSkycon());
                break;
        }
        return content;
    }

    /**
     * Reads a public static int field by name from a class whose name comes from StringLookup; it
     * returns 0 if the class or field is missing or any exception is thrown.
     */
    private static final int readStaticIntField(String name)  {
        int result = 0;
        try {
            Class<?> clazz = Class.forName(StringLookup.get(""));
            Field field = clazz.getField(name);
            field.setAccessible(true);
            // For a static field the object passed to get is ignored; a value that is not an
            // Integer throws, is caught, and leaves result at 0.
            result = (Integer)field.get(clazz);
        } catch (Exception ex)  {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Offline, an empty key or no matching download each give the static skycon icon; only an
     * online request with a found download gets content from that download.
     */
    private void loadContent(ContentRequest req) {
        if (NetworkUtils.isOnline()) {
            // show content
            if (TextUtils.isEmpty(req.getKey())) {
                // default to icon if no key.
                Logger.debug(TAG, StringLookup.get(""));
                dispatch(new StaticImageContent(req.getSkycon()));
            }
            else {
                // find download for key
                DownloadInfo info = DownloadManager.getInstance().findDownload(req.getType(), req.getKey());
                if (info == null) {
                    // default to icon if download not found
                    Logger.info(TAG, StringLookup.get(""));
                    dispatch(new StaticImageContent(req.getSkycon()));
                }
                else {
                    Logger.info(TAG, StringLookup.get(""));
                    // create media content from loaded download
                    dispatch(createContent(info));
                }
            }
        } else  {
            // show default thumb if offline
            Logger.debug(TAG, StringLookup.get("") + NetworkUtils.statusText());
            dispatch(new StaticImageContent(req.getSkycon()));
        }
    }

    private void notifyListener(MediaContent content) {
        listener.onContentReady(content);
    }

    /**
     * The listener is checked when the result is dispatched, not when the posted call runs.
     */
    private void dispatch(MediaContent dc) {
        if (listener != null) {
            MainThreadPoster.post(() -> notifyListener(dc));
        }
    }

    //========================================================================================
    // PUBLIC METHODS
    //========================================================================================
    public void load(ContentRequest req) {
        // A repeat returns without dispatching anything, so the listener keeps the last content it
        // received.
        if (req.isSameAs(currentRequest)) {
            Logger.info(TAG, StringLookup.get(""));
            return;
        } else currentRequest = req;

        if (Global.UI_TEST_MEDIA.isEnabled()) {
            // Math.random() is in [0,1), so this gives 0 to 3 with equal odds; for example 0.8 * 4
            // = 3.2 casts to 3 and takes the default branch.
            switch ((int) (Math.random() * 4)) {
                case 0:
                    dispatch(new JsonAssetContent(StringLookup.get("")));
                    break;
                case 1:
                    dispatch(new JsonAssetContent(StringLookup.get("")));
                    break;
                case 2:
                    // If the field lookup fails, readStaticIntField returns 0 and that becomes the
                    // resource id.
                    dispatch(new VideoResourceContent(readStaticIntField(StringLookup.get(""))));
                    break;
                default:
                    dispatch(new VideoResourceContent(readStaticIntField(StringLookup.get(""))));
                    break;
            }
        } else MainThreadPoster.execute(() -> loadContent(req));
    }

    /**
     * Pairs with the registration in the constructor; until this is called the loader keeps
     * receiving bus events.
     */
    public void unregister() {
        EventBusHolder.getEventBus().unregister(this);
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    @Subscribe
    public void onEvent(DownloadEvent<DownloadInfo> event) {
        String type = event.getType();
        if (type.equals(StringLookup.get(""))) {
            final DownloadInfo info = event.getPayload();
            Logger.info(TAG, StringLookup.get("") + info.key);
            // if current request matches this info, create content & dispatch
            if (currentRequest != null) {
                // Downloads for other keys are ignored, and so is every download when the current
                // key is null, because equals then returns false.
                if (info.key.equals(currentRequest.getKey())) dispatch(createContent(info));
            }
        } else if (type.equals(StringLookup.get(""))) {
            final DownloadInfo info2 = event.getPayload();
            Logger.info(TAG, StringLookup.get("") + ((info2 == null) ? StringLookup.get("") : info2.key));
        }
    }

    //========================================================================================
    // INNER
    //========================================================================================
    public interface ContentListener {
        /**
         * Receives each dispatched content through MainThreadPoster.post.
         */
        void onContentReady(MediaContent dc);
    }
}
