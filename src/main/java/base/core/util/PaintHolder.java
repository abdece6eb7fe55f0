/*
 * A Paint created with anti-aliasing on; applyConfig hands this same paint to a PaintConfig for
 * further settings.
 */
package base.core.util;

import android.graphics.Paint;

/** An anti-aliased paint that takes settings as functions. */
public class PaintHolder extends Paint {
    public interface PaintConfig {
        void configure(Paint paint);
    }

    public PaintHolder() {
        super(ANTI_ALIAS_FLAG);
    }

    public void applyConfig(PaintConfig config) {
        config.configure(this);
    }
}
