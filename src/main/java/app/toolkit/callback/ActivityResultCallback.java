/*
 * A generic three-value callback; BaseActivity uses it with Integer, Integer and Intent.
 */
package app.toolkit.callback;

/**
 * Receives an activity result: request code, result code and data.
 */
public interface ActivityResultCallback<R, C, D> {
    void call(R requestCode, C resultCode, D data);
}
