/*
 * Abstract RemoteService base built on zzb, constructed with a null zzb argument; DEFAULT_FLAGS is
 * always zero.
 */
package unnamed;

import com.google.android.gms.internal.common.zzb;

public abstract class AbstractRpcBase extends zzb implements RemoteService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractRpcBase() {
        super(null);
    }
}
