/*
 * Formats a HalfOpenRange as text; start 3 and end 7 give "[3, 7)".
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RangeFormatter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        HalfOpenRange range = (HalfOpenRange) obj;
        return "[" + range.start + ", " + range.end + ')';
    }
}
