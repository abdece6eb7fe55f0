/*
 * Maps route paths to Activity classes and starts them. with gives a fresh builder on each call,
 * build and withSerializable fill it, and navigation resolves the path and starts the page with
 * the collected extras.
 */
package client.app.feature.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import platform.shared.core.router.Routes;

/**
 * Opens the page of a route with its extras: {@code Router.with(context).build(path)
 * .withSerializable(key, value).navigation()}.
 */
public final class Router {

    /**
     * Only Routes.SIGN_RESULT is mapped; any other path fails at navigation.
     */
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        PAGES.put(Routes.SIGN_RESULT, SignResultActivity.class);
    }

    private final Context context;
    /**
     * A later withSerializable under the same key replaces the earlier value.
     */
    private final Bundle extras = new Bundle();
    private String path;

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public Router build(String path) {
        this.path = path;
        return this;
    }

    /** No interceptors run here, so every route already goes straight through. */
    public Router greenChannel() {
        return this;
    }

    public Router withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public void navigation() {
        Class<? extends Activity> page = PAGES.get(path);
        if (page == null) {
            // This is also reached when build was never called, since a null path finds no page.
            throw new IllegalArgumentException("no page for route " + path);
        }
        Intent intent = new Intent(context, page).putExtras(extras);
        // Outside an Activity, starting one requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
