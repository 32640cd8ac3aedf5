/*
 * Kotlin no-argument function whose invoke returns StringUtils3.create applied to the text
 * toString(...) on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ToStringFunction implements Function0 {
    @Override
    public final Object invoke() {
        return StringUtils3.create("toString(...)");
    }

    public ToStringFunction() {
    }
}
