/*
 * Supplies one of two values from the owner's context, chosen by mode. Mode 0 returns a new
 * ProcessInfoLogger, and any other mode reads the local_testing_dir string from the application's
 * manifest metadata.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class SdkConfigProvider implements SdkConfigSource {
    public final int mode;
    public final SdkConfigOwner owner;

    public SdkConfigProvider(SdkConfigOwner sdkConfigOwner, int n) {
        this.mode = n;
        this.owner = sdkConfigOwner;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // The owner's holder must be a ContextHolder3, otherwise this cast throws
                // ClassCastException.
                Context context = ((ContextHolder3) this.owner.holder).context;
                ProcessInfoLogger processInfoLogger = new ProcessInfoLogger();
                context.getPackageName();
                return processInfoLogger;
            default:
                Context context2 = ((ContextHolder3) this.owner.holder).context;
                try {
                    Bundle bundle = context2.getPackageManager().getApplicationInfo(context2.getPackageName(), 128).metaData;
                    // A missing metadata bundle, an absent key or an unknown package name each
                    // yield null instead of an exception.
                    if (bundle == null) {
                        return null;
                    }
                    return bundle.getString("local_testing_dir");
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
        }
    }
}
