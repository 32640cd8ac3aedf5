/*
 * Three-argument function that ignores its arguments and returns Unit; NO_OP is a shared instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NoOpFunction3 implements Function3 {
    public static final NoOpFunction3 NO_OP = new NoOpFunction3();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return Unit.INSTANCE;
    }
}
