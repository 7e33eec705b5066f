package app.util;

/**
 * Joins short texts: plain concatenation, or with a separator between two non-empty parts.
 */
public final class TextJoiner {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return concat(first, second);
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * An empty first part gives the second alone, so "" and "a" join to "a", and "a" and "b" to
     * "a,b" with ",".
     */
    public static String join(String first, String second, String separator) {
        return first.isEmpty() ? second : first + separator + second;
    }
}
