/*
 * Static helpers that cannot be instantiated: get, lookup, decode and resolve all behave alike and
 * return the very reference they receive, null included.
 */
package app.strings;

/**
 * The code's hidden strings go through here. Nothing is decoded: each method hands back its argument.
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String get(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
