/*
 * Holds at most one bitmap taken from the owner's activity and shows it in an ImageView. capture()
 * recycles any earlier bitmap, then starts a GetActivityScreenshots task whose result is stored in
 * screenshot, whose errors are logged and whose finish runs the caller's callback.
 * showScreenshot() draws the stored bitmap or falls back to a background colour, and dispose()
 * disposes the stored task before recycling the bitmap.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import task.core.TaskRunner;
import app.strings.StringLookup;

import lib.android.common.Logger;
import lib.android.common.function.Action;

public class ScreenshotLoader extends ScreenshotPanel.ImageSource {

    public final ScreenshotPanel owner;
    public Bitmap screenshot;
    public TaskRunner disposable;

    public ScreenshotLoader(ScreenshotPanel owner) {
        this.owner = owner;
    }

    private void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public static void logError(Throwable throwable) {
        Logger.error(StringLookup.resolve(""), throwable);
    }

    public static void runCallback(Action callback) {
        callback.call();
    }

    @Override
    public void dispose() {
        disposable.dispose();
        Bitmap screenshot = this.screenshot;
        // Recycling frees the bitmap's pixel memory; the field is cleared so showScreenshot()
        // takes the fallback path afterwards.
        if (screenshot != null) {
            screenshot.recycle();
            this.screenshot = null;
        }
    }

    @Override
    public void capture(Action callback) {
        Bitmap screenshot = this.screenshot;
        if (screenshot != null) {
            screenshot.recycle();
            this.screenshot = null;
        }
        // The task is kept before it starts so that dispose() can cancel it.
        (this.disposable = new ScreenshotPanel.GetActivityScreenshots(owner.activity).onResult(ss -> setScreenshot(ss))
                .onError(ScreenshotLoader::logError)
                .onFinish(() -> runCallback(callback)))
                .start();
    }

    @Override
    public void showScreenshot(ImageView view) {
        Bitmap screenshot = this.screenshot;
        // A bitmap recycled outside this class is still non-null here, and a recycled bitmap
        // cannot be drawn, so both conditions are checked.
        if (screenshot != null && !screenshot.isRecycled()) {
            view.setImageBitmap(this.screenshot);
        } else {
            view.setBackgroundResource(R.color.colorBlack_alp2);
        }
    }
}
