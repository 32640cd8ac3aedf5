/*
 * Invokes the given Function0 and returns Unit, discarding whatever that function returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Function0Invoker implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        ((Function0) p0).invoke();
        return Unit.INSTANCE;
    }
}
