/*
 * On each call, supplies a new OffsetValue holding the packed value currently stored in the screen
 * state, so callers get the latest value rather than one taken at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class OffsetValueProvider implements Function0 {
   public final ValueHolder3 holder;

   public OffsetValueProvider(ScreenState state) {
      this.holder = state;
   }

   @Override
   public final Object invoke() {
      long n = ((OffsetValue)this.holder.getValue()).packedValue;
      return new OffsetValue(n);
   }
}
