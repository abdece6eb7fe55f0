/*
 * A reusable Paint. apply wipes all earlier settings with reset, turns anti-aliasing back on
 * because reset clears it, and then lets the configurator set the new style.
 */
package core.ui.tools;

import android.graphics.Paint;

/**
 * An anti-aliased Paint that takes on a whole style at once: {@link #apply} resets it and lets the
 * configurator set it up.
 */
public class PaintHelper extends Paint {

    public PaintHelper() {
        super(Paint.ANTI_ALIAS_FLAG);
    }

    public void apply(PaintConfigurator configurator) {
        reset();
        setAntiAlias(true);
        configurator.configure(this);
    }

    public interface PaintConfigurator {
        void configure(Paint paint);
    }
}
