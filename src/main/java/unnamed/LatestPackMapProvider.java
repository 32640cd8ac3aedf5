/*
 * Builds a fresh map from pack name to one RangeEntry. It scans every entry held by the asset pack
 * manager and skips packs not in allowedPackNames. Each call rescans, so the map reflects the
 * manager's entries at the time of the call.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class LatestPackMapProvider implements MapProvider {
    public final com.google.android.play.core.assetpacks.k assetPackManager;
    public final List allowedPackNames;

    public LatestPackMapProvider(com.google.android.play.core.assetpacks.k assetPackManager, List allowedPackNames) {
        this.assetPackManager = assetPackManager;
        this.allowedPackNames = allowedPackNames;
    }

    // Keeps, per allowed pack name, the entry with the highest value.
    @Override
    public final Object provide() {
        HashMap result = new HashMap<>();
        for (RangeEntry entry : (Collection<RangeEntry>) this.assetPackManager.c.values()) {
            String packName = entry.value.packName;
            if (this.allowedPackNames.contains(packName)) {
                RangeEntry current = (RangeEntry) result.get(packName);
                // A pack with no entry yet counts as -1, so an entry whose min is -1 or lower is
                // never stored. The test is strict, so ties keep the first entry seen. Example:
                // mins 3, 5, 5 keep the first 5.
                if ((current == null ? -1 : current.min) < entry.min) {
                    result.put(packName, entry);
                }
            }
        }
        return result;
    }
}
