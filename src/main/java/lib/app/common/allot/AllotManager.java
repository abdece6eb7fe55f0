/*
 * Round-robin over a fixed array of slot ids: get() returns the current id and advances a wrapping
 * index.
 */
package lib.app.common.allot;

import core.common.base.ad.AdAllotManager;
import lib.android.common.function.ValueAction;

/** Hands out the given ad slot ids in turn, starting with the first. */
public class AllotManager implements AdAllotManager<String> {
    private final String[] keys;
    private int next;

    public AllotManager(String[] keys) {
        this.keys = keys;
    }

    @Override
    public String get() {
        // Keys {a, b, c} give a, b, c, a and so on; an empty array makes this throw.
        String key = keys[next];
        next = (next + 1) % keys.length;
        return key;
    }

    public void forEachKey(ValueAction<String> action) {
        for (String key : keys) {
            action.call(key);
        }
    }
}
