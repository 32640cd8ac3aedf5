/*
 * Caches Play services availability status per minimum APK version in a SparseIntArray,
 * synchronizing on the array for each access. resolveAvailability returns 0 at once for APIs that
 * don't require Play services and returns a cached status for a version it has seen. Otherwise it
 * reuses a 0 stored for any higher version, or else asks the ApiAvailability helper. The outcome
 * is then stored under the requested version.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

public final class PlayServicesAvailabilityCache {
    public final SparseIntArray statusCache = new SparseIntArray();
    public final ApiAvailability availabilityHelper;

    public PlayServicesAvailabilityCache(@NonNull ApiAvailability apiAvailability) {
        Checks.checkNotNull(apiAvailability);
        this.availabilityHelper = apiAvailability;
    }

    public final int resolveAvailability(@NonNull Context context, @NonNull ServiceApi.ApiInfo apiInfo) {
        int cached;
        Checks.checkNotNull(context);
        Checks.checkNotNull(apiInfo);
        int status = 0;
        if (!apiInfo.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = apiInfo.getMinApkVersion();
        SparseIntArray sparseIntArray = this.statusCache;
        synchronized (sparseIntArray) {
            // -1 is the default that marks a version as not cached.
            cached = sparseIntArray.get(minApkVersion, -1);
        }
        if (cached != -1) {
            return cached;
        }
        SparseIntArray sparseIntArray2 = this.statusCache;
        synchronized (sparseIntArray2) {
            int index = 0;
            // The scan looks for any cached version above minApkVersion whose status is 0 and
            // breaks with status still 0 when it finds one. For example, with {12000000: 0}
            // cached, a request for 11000000 returns 0 without calling the helper.
            while (true) {
                if (index >= sparseIntArray2.size()) {
                    status = -1;
                    break;
                }
                int keyAt = sparseIntArray2.keyAt(index);
                // a newer version already known to be available means this one is too
                if (keyAt > minApkVersion && sparseIntArray2.get(keyAt) == 0) {
                    break;
                }
                index++;
            }
            // The helper is queried only when the scan reaches the end without a match.
            if (status == -1) {
                status = this.availabilityHelper.checkAvailability(context, minApkVersion);
            }
            // The status is stored even when it is nonzero, so later calls for this version are
            // answered by the first lookup.
            sparseIntArray2.put(minApkVersion, status);
        }
        return status;
    }
}
