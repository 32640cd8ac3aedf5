/*
 * Shared singleton whose zza boxes zzpo.zzb() in a new Boolean on each call, so compare results
 * with equals.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpo;

public final class FlagSupplier implements FlagProvider, ValueSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override // unnamed.FlagProvider
    public Object zza() {
        boolean zzb;
        zzb = zzpo.zzb();
        return new Boolean(zzb);
    }
}
