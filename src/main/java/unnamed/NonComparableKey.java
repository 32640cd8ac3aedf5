/*
 * API options type whose equals and hashCode always throw NullPointerException, so instances can't
 * be compared or hashed.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class NonComparableKey implements Api.ApiOptions {
    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
