/*
 * Stateless API options: every instance equals every other, and all share one hash taken from the
 * class object.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import java.util.Arrays;

public final class TypeKey2 implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeKey2;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{TypeKey2.class});
    }
}
