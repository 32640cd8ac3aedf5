package unnamed;

/**
 * Small string-building helpers; a null part is appended as the text "null".
 */
public final class StringConcatHelper {

    private StringConcatHelper() {
    }

    /** Appends the two parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String part1, String part2) {
        // The parts are appended to the caller's builder, so the result includes whatever it
        // already held.
        return builder.append(part1).append(part2).toString();
    }

    /** Returns the three parts joined in order. */
    public static String concat(String part1, String part2, String part3) {
        // String.valueOf turns a null part1 into "null" instead of throwing in the constructor.
        return new StringBuilder(String.valueOf(part1)).append(part2).append(part3).toString();
    }
}
