/*
 * API options with no state: every SingletonKey equals every other, and all share one hash taken
 * from the class object.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import java.util.Arrays;

public final class SingletonKey implements Api.ApiOptions {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof SingletonKey;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{SingletonKey.class});
    }
}
