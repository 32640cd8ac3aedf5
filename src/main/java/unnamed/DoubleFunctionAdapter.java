/*
 * Adapts a Kotlin one-argument function to DoubleUnaryOperator by boxing the input and unboxing
 * the result.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    @Override
    public final double applyAsDouble(double val) {
        // The function must return a Number; a null result throws NullPointerException.
        return ((Number) this.function.invoke(val)).doubleValue();
    }

    public DoubleFunctionAdapter(Function1 function) {
        this.function = function;
    }
}
