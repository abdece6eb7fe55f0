/*
 * Returns the package name of the given context.
 */
package app.util2;

import android.content.Context;

public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
