/*
 * Each invoke creates a new Getter for the stored property, so callers get a fresh getter per call
 * rather than a cached one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty2Impl;

public final class PropertyGetterFactory implements Function0 {
   public final KProperty2Impl property;

   public PropertyGetterFactory(KProperty2Impl property) {
      this.property = property;
   }

   @Override
   public final Object invoke() {
      return new KProperty2Impl.Getter<>(this.property);
   }
}
