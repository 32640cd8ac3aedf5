/*
 * Every invoke throws NullPointerException, so it never returns a value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ThrowingFunction implements Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
