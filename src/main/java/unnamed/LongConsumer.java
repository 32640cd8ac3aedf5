/*
 * Function1 that unboxes its Long argument and returns Unit. A null argument throws
 * NullPointerException, and a non-Long one throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongConsumer implements Function1 {
    @Override
    public final Object invoke(Object l) {
        ((Long) l).longValue();
        return Unit.INSTANCE;
    }
}
