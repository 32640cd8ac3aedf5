package unnamed;

/**
 * Finishes a text: appends the parts to the builder and returns the whole text.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String build(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // A null part is appended as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }
}
