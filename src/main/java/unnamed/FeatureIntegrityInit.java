/*
 * Sets the FeatureFlags enabled flag and loads its value, but only when CrashShield does not
 * report ModelManager or FeatureFlags as crashing. Any throwable is passed to
 * CrashShield.handleThrowable for the matching class instead of escaping run.
 */
package unnamed;

import com.facebook.appevents.ml.ModelManager;

public final class FeatureIntegrityInit implements Runnable {
    @Override
    public final void run() {
        if(!CrashShield.isCrashing(ModelManager.class)) {
            try {
                FeatureFlags instance = FeatureFlags.INSTANCE;
                if(!CrashShield.isCrashing(FeatureFlags.class)) {
                    try {
                        // enabled is set before value is fetched, so it stays true even if the
                        // fetch throws.
                        FeatureFlags.enabled = true;
                        FeatureFlags.value = com.facebook.internal.b_2.b("FBSDKFeatureIntegritySample", com.facebook.d.b(), false);
                    }
                    catch(Throwable e) {
                        CrashShield.handleThrowable(FeatureFlags.class, e);
                    }
                }
            }
            catch(Throwable e) {
                CrashShield.handleThrowable(ModelManager.class, e);
            }
        }
    }
}
