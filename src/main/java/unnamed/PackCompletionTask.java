/*
 * Runs one pass over a single asset pack identified by name, version and size. get asks the
 * manager for a map of pack states covering only this pack and checks that pack's entry. If the
 * object from c for the name, version and size exists, it is passed to b_2.f. Finally the found
 * entry's status is set to 4, and null is always returned.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PackCompletionTask implements MapProvider {
    public final com.google.android.play.core.assetpacks.k assetPackManager;
    public final String packName;
    public final int packVersion;
    public final long packSize;

    public PackCompletionTask(com.google.android.play.core.assetpacks.k assetPackManager, String packName, int packVersion, long packSize) {
        this.assetPackManager = assetPackManager;
        this.packName = packName;
        this.packVersion = packVersion;
        this.packSize = packSize;
    }

    @Override
    public final Object get() {
        String[] packNames = {this.packName};
        List packList = Arrays.asList(packNames);
        com.google.android.play.core.assetpacks.k manager = this.assetPackManager;
        SharedColor sharedColor = (SharedColor) ((Map) manager.b(new LatestPackMapProvider(manager, packList))).get(this.packName);
        // A missing entry, or status 4, 5 or 6, only builds and passes on a message. The method
        // does not return at that point, so the later steps still run.
        if (sharedColor == null || sharedColor.value.status == 5 || sharedColor.value.status == 6 || sharedColor.value.status == 4) {
            com.google.android.play.core.assetpacks.k.f.b(LabelFormatter.format("Could not find pack ", this.packName, " while trying to complete it"));
        }
        com.google.android.play.core.assetpacks.b_2 packStorage = this.assetPackManager.a;
        String packName = this.packName;
        int versionCode = this.packVersion;
        long packSize = this.packSize;
        // The object from c is built twice with the same arguments: once for the exists check and
        // once for the call.
        if (packStorage.c(packName, versionCode, packSize).exists()) {
            com.google.android.play.core.assetpacks.b_2.f(packStorage.c(packName, versionCode, packSize));
        }
        // The status is set only when the pack was found.
        if (sharedColor != null) {
            sharedColor.value.status = 4;
        }
        return null;
    }
}
