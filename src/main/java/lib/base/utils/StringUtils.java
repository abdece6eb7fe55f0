/*
 * Static text helpers where null counts as empty; join and normalize each build a new string and
 * leave their input unchanged.
 */
package lib.base.utils;

import java.util.Collection;

/**
 * Text helpers: emptiness, joining, a file-name-safe form of a text.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** The text with every character that is not a letter, digit, '.', '-' or '_' replaced by '_'. */
    public static String normalize(String text) {
        // Example: "a b/c.txt" becomes "a_b_c.txt"; non-ASCII letters are replaced too.
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The items' texts with the separator between them. */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            // The separator goes in only once the builder holds text, so leading items that print
            // as empty get none: ["", "x"] with "," gives "x". Null items print as "null".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String joinStrings(Iterable<?> items, String separator) {
        return join(items, separator);
    }
}
