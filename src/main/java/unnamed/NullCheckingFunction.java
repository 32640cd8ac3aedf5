package unnamed;

import java.util.function.Function;

/**
 * Wraps another {@link Function} and checks that its result is not {@code null}.
 * A {@link NullPointerException} is thrown if the wrapped function returns null.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NullCheckingFunction implements Function {

    // The wrapped function; it is called once per apply.
    public final Function delegate;

    public NullCheckingFunction(Function delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object func) {
        // The input is passed through unchanged.
        Object retval = delegate.apply(func);
        // throws on a null result
        retval.getClass();
        // This point is reached only when the result is non-null.
        return retval;
    }

}
