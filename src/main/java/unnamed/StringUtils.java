package unnamed;

/**
 * String joining helpers; a null part is appended as the text "null".
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Returns prefix followed by value. */
    public static String concat(String prefix, Object value) {
        // String.valueOf turns a null prefix into "null"; a null value is appended as "null" too.
        return new StringBuilder(String.valueOf(prefix)).append(value).toString();
    }

    /** Joins the parts that are neither null nor empty, in order. */
    public static String joinNonEmpty(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null array throws here, unlike StringFormatUtil.join, which returns "".
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
