package unnamed;

import kotlin.jvm.functions.Function0;

public final class FiniteCheck implements Function0 {

    public final PackedValueState state;

    public FiniteCheck(PackedValueState state) {
        this.state = state;
    }

     @Override
     public final Object invoke() {
         // Clears the sign bit of both 32-bit halves and compares against the packed NaN marker
         return Boolean.valueOf((this.state.getPackedValue() & 9223372034707292159L) != 9205357640488583168L);
     }
}
