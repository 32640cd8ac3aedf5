/*
 * Function that unboxes its Float argument, discards it, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFloatFunction implements Function1 {
     @Override
     public final Object invoke(Object f) {
         ((Float) f).floatValue();
         return Unit.INSTANCE;
     }
}
