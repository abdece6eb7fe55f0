/*
 * Writes debug log lines, prefixing the message with the object's simple class name and identity
 * hex when an object is given.
 */
package app.core;

import app.strings.StringLookup;
import app.util2.ObjectIds;
import lib.android.common.Logger;

import java.text.MessageFormat;

public class ObjectLog {
    public static final void log(
            Object obj, String message) {
        // A null object has no class or identity to format, so only the bare message is logged.
        if (obj == null) {
            Logger.debug(StringLookup.lookup(""), message);
        } else {
            Logger.debug(StringLookup.lookup(""), MessageFormat.format(
                    StringLookup.lookup(""),
                    obj.getClass().getSimpleName(),
                    ObjectIds.identityHex(obj),
                    message));
        }
    }
}
