package unnamed;

/**
 * Joins address parts.
 */
public final class StringFormatUtil {
    private StringFormatUtil() {
    }

    /** The non-empty parts, in order, with nothing between them (e.g. "台北市中正區忠孝西路1號"). */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        // A null array gives "". No separator is added: "a", null, "b" gives "ab".
        if (parts != null) {
            for (String part : parts) {
                if (part != null && part.length() > 0) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}
