package app.util2;

import android.graphics.Paint;

/** An anti-aliased paint that takes settings as functions. */
public class Painter extends Paint {
    public interface Config {
        void configure(Paint paint);
    }

    public Painter() {
        super(ANTI_ALIAS_FLAG);
    }

    public void apply(Config config) {
        config.configure(this);
    }
}
