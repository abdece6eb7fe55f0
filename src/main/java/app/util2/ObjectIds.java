/*
 * Formats an object's identity hash in hex, so 255 gives "ff"; null yields a looked-up string.
 */
package app.util2;

import app.strings.StringLookup;

public class ObjectIds {

  public static final String identityHex(Object object) {
    if (object == null) {
      return StringLookup.get("");
    }
    return Integer.toHexString(System.identityHashCode(object));
  }

}
