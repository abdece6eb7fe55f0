/*
 * Central source of drawing resources for the day views, backed by the application context. An
 * IconProvider renders each drawable into a bitmap at its intrinsic size, may pass it through a
 * scaler, and caches the result by id. The drawables come from one shared DrawableProvider cache.
 * Both caches are SparseArrays that nothing ever removes entries from, so every bitmap and
 * drawable stays held for the provider's lifetime.
 */
package core.ui.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

/**
 * Resources the day views draw with: icons as bitmaps (cached per id), drawables, dimensions and
 * colours, all read from the application context.
 */
public class DrawResources {
    private static final DrawResources INSTANCE = new DrawResources();
    /**
     * The shared provider has no scaler, so its icons keep the drawable's intrinsic size.
     */
    private static final IconProvider ICON_PROVIDER = new IconProvider(null);
    private static final DrawableProvider DRAWABLE_PROVIDER = new DrawableProvider();

    public static DrawResources getInstance() {
        return INSTANCE;
    }

    public static IconProvider getIconProvider() {
        return ICON_PROVIDER;
    }

    public static DrawableProvider getDrawableProvider() {
        return DRAWABLE_PROVIDER;
    }

    public static float getDimension(int id) {
        return AppContext.getResources().getDimension(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppContext.get(), id);
    }

    /** A provider whose icons are passed through the scaler once, when first read. */
    public IconProvider withScaler(IconProvider.IconScaler scaler) {
        // Each call creates a provider with an empty cache, so scaled bitmaps are reused only by
        // callers holding the same returned instance.
        return new IconProvider(scaler);
    }

    /** Icons by drawable id, as bitmaps of their own (the scaler may recycle the one it is given). */
    public static class IconProvider {
        private final IconScaler scaler;
        private final SparseArray<Bitmap> icons = new SparseArray<>();

        IconProvider(IconScaler scaler) {
            this.scaler = scaler;
        }

        public Bitmap getIcon(int id) {
            Bitmap icon = icons.get(id);
            if (icon == null) {
                // The drawable comes from the shared DrawableProvider, so the setBounds below also
                // changes it for every other user of that id.
                Drawable drawable = DRAWABLE_PROVIDER.getDrawable(id);
                // Drawables with no intrinsic size report -1, which is raised to 1. Such a
                // drawable gets a 1x1 bitmap instead of a failing createBitmap call.
                icon = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                if (scaler != null) {
                    // Only the scaler's result is cached; the unscaled bitmap is not kept here.
                    icon = scaler.scale(icon);
                }
                icons.put(id, icon);
            }
            return icon;
        }

        public interface IconScaler {
            Bitmap scale(Bitmap icon);
        }
    }

    /** Drawables by id, each loaded once. */
    public static class DrawableProvider {
        private final SparseArray<Drawable> drawables = new SparseArray<>();

        public Drawable getDrawable(int id) {
            Drawable drawable = drawables.get(id);
            // Each id is loaded once, and every caller then gets the same drawable instance.
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(AppContext.get(), id);
                drawables.put(id, drawable);
            }
            return drawable;
        }
    }
}
