/*
 * Singleton supplier that returns the value of zzpc.zzs() as a boxed int on every get.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class SdkVersionSupplier implements ValueSupplier {

    public static final SdkVersionSupplier INSTANCE = new SdkVersionSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        // The (int) cast narrows the returned number before it is boxed.
        return (int) zzpc.zzs();
    }
}
