/*
 * Joins two texts, leaving out the separator when the first is empty.
 */
package app.util;

/**
 * Joins short texts with a separator between two non-empty parts.
 */
public final class TextJoiner {
    /**
     * An empty first part gives the second alone, so "" and "a" join to "a", and "a" and "b" to
     * "a,b" with ",".
     */
    public static String join(String first, String second, String separator) {
        // A non-empty first part always gets the separator, so "a" and "" give "a,"; a null first
        // part throws.
        return first.isEmpty() ? second : first + separator + second;
    }
}
