/*
 * Builds a ScopeStringProvider from every RegisteredComponent in the dependency container plus one
 * process-wide ComponentRegistry that is created on first use.
 */
package unnamed;

import java.util.Set;

public final class SetBackedComponentFactory implements Transformer {
   /**
    * Adds seed to the value's hash and multiplies, with int overflow wrapping; for 0.0 the hash is
    * 0, so seed 5 and multiplier 31 give 155.
    */
   public static int combineHash(double value, int seed, int multiplier) {
      return (Double.hashCode(value) + seed) * multiplier;
   }

   @Override
   public Object transform(DependencyContainer args) {
      Set components = args.setOf(TypeKey.forType(RegisteredComponent.class));
      ComponentRegistry registry = ComponentRegistry.instance;
      // Lazily create the shared registry (double-checked locking)
      if (registry == null) {
         synchronized (ComponentRegistry.class) {
            registry = ComponentRegistry.instance;
            if (registry == null) {
               registry = new ComponentRegistry();
               ComponentRegistry.instance = registry;
            }
         }
      }
      return new ScopeStringProvider(components, registry);
   }
}
