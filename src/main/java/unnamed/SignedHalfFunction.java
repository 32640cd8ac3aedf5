/*
 * Halves an Integer and negates it when sign is 1. Integer division truncates toward zero: 7 gives
 * -3 with sign 1 and 3 otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("SameParameterValue")
public final class SignedHalfFunction implements Function1 {
    public final int sign;

    public SignedHalfFunction(int sign) {
        this.sign = sign;
    }

    @Override
    public final Object invoke(Object rawValue) {
        int value = (Integer) rawValue;
        return sign == 1 ? -value / 2 : value / 2;
    }
}
