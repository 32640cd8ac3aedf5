/*
 * Joins an iterator's non-null parts into a StringBuilder, formatting each part and placing
 * separators only between parts that are written. Both formatting and separators come from the
 * elementFormatter Joiner, not from the Joiner passed to super.
 */
package unnamed;

import java.util.Iterator;

public final class JoiningFormatter extends Joiner {
    public final Joiner elementFormatter;

    public JoiningFormatter(Joiner elementFormatter, Joiner joiner) {
        super(joiner);
        this.elementFormatter = elementFormatter;
    }

    @Override
    public final void appendTo(StringBuilder builder, Iterator parts) {
        CharSequence formatted;
        try {
            Preconditions3.checkNotNull(parts, "parts");

            Joiner elementFormatter = this.elementFormatter;
            // Null parts are skipped; the first non-null one is written without a separator.
            while (parts.hasNext()) {
                Object part = parts.next();
                if (part != null) {
                    formatted = elementFormatter.toString(part);
                    builder.append(formatted);
                    break;
                }
            }

            // Each later non-null part is preceded by a separator, so [null, a, null, b] writes a,
            // separator, b.
            while (parts.hasNext()) {
                Object part = parts.next();
                if (part != null) {
                    formatted = elementFormatter.separator;
                    builder.append(formatted);
                    formatted = elementFormatter.toString(part);
                    builder.append(formatted);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Relies on erased generics so that any caught Throwable, checked or not, is rethrown
     * unchanged without wrapping; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
