package unnamed;

/**
 * Joins two values around a separator, as in "place$120" or "memo-1234"; a null value is written
 * as "null".
 */
public final class StringFormatter2 {

    private StringFormatter2() {
    }

    public static String join(Object first, String separator, Object second) {
        // For example, join(null, "-", 5) gives "null-5". A null separator is written as "null"
        // too.
        return String.valueOf(first) + separator + second;
    }

    public static String concat(Object first, String separator, Object second) {
        return join(first, separator, second);
    }

    public static String format(Object first, String separator, Object second) {
        return join(first, separator, second);
    }
}
