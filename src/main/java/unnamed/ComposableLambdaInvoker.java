/*
 * Adapts a composable lambda to a two-argument function that takes a Composer and an int of change
 * flags, and either runs the content or skips its group.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final ComposableLambdaImpl content;
    public final int key;

    public ComposableLambdaInvoker(ComposableLambdaImpl composableLambdaImpl, int i) {
        this.content = composableLambdaImpl;
        this.key = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Bit 0 of the flags is passed on, and the second argument is true unless the low two bits
        // equal 2, so flags 6 give false and flags 7 give true.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            content.invoke(key, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
