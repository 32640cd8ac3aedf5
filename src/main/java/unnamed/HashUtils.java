package unnamed;

/**
 * Helpers shared by the app's tasks: string building and the start of an HTTP call.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String part1, String part2, String part3) {
        // This appends to the builder it is given, so any earlier content of the builder is part
        // of the result.
        return builder.append(part1).append(part2).append(part3).toString();
    }

    /**
     * Checks that a task's parameter array is not null, as Kotlin does for a non-null parameter,
     * and returns a new request for the task to fill and send.
     */
    public static HttpRequest newRequest(Object[] params, String paramName) {
        // Only the array is checked; its elements may still be null.
        if (params == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
        return new HttpRequest();
    }
}
