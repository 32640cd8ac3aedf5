/*
 * Shared singleton that returns zzre.zza() boxed as a Boolean, reading it anew on each zza call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzre;

public final class RemoteFlagSupplier implements ValueSupplier {
    public static final RemoteFlagSupplier INSTANCE = new RemoteFlagSupplier();

    @Override
    public final Object zza() {
        return Boolean.valueOf(zzre.zza());
    }
}
