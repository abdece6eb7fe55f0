/*
 * Closes each given resource in turn; a null entry or an IOException skips to the next, but any
 * other exception stops the loop and propagates.
 */
package lib.android.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring nulls and close failures.
 */
public class CloseUtils {

    public static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed or broken: nothing left to release
            }
        }
    }
}
