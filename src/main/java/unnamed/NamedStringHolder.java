/*
 * Subclass of MapsCallbackStub that only passes its instance name upward.
 */
package unnamed;

public final class NamedStringHolder extends MapsCallbackStub {
   public NamedStringHolder(String instanceName) {
      super(instanceName);
   }
}
