/*
 * Int identifiers 0, 1 and 2 for three ad formats, plus a marker annotation kept in class files.
 */
package ad.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AdTypes {

    int TYPE_FULL_SCREEN = 0;
    int TYPE_NATIVE = 1;
    int TYPE_BANNER = 2;

    @Retention(RetentionPolicy.CLASS)
    @interface AdTypeDef {
    }
}
