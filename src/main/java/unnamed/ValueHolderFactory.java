/*
 * Creates a fresh ValueHolder on each invoke; nothing is cached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueHolderFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ValueHolder();
    }
}
