package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Function0 implementation that returns a constant object.
 */
public final class ConstantFunction implements Function0 {
    public final Object value;

    public ConstantFunction(Object value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Returns the same instance on every call, including null if given.
        return value;
    }
}
