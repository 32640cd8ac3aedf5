/*
 * Accepts one argument, casts it to yn9, and returns Unit without using it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        yn9 value = (yn9) obj;
        return Unit.INSTANCE;
    }
}
