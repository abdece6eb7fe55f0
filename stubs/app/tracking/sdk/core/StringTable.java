// Stand-in for the tracking SDK's StringTable: the same hidden-string lookup as app.strings.StringLookup.
package app.tracking.sdk.core;

import app.strings.StringLookup;

public final class StringTable {

    private StringTable() {
    }

    public static String get(String value) {
        return StringLookup.get(value);
    }
}
