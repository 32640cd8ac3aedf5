/*
 * Declares a feature flag identified by a fixed key string, built by passing 0 to FeatureFlag.
 */
package unnamed;

public final class NetworkEventCountBackground extends FeatureFlag {
   public static NetworkEventCountBackground singleton;

   @Override
   public final String getKey() {
      return "com.google.firebase.perf.NetworkEventCountBackground";
   }

   public NetworkEventCountBackground() {
      super(0);
   }
}
