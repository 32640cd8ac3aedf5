/*
 * Casts the argument to EventPayload, throws on null through getClass, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        ((EventPayload) p0).getClass();
        return Unit.INSTANCE;
    }
}
