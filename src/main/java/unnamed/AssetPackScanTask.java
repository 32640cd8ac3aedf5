/*
 * Scans the asset packs held by the scanner's storage and submits their versions to a service. For
 * each file the storage returns, a pack path is looked up and kept only when it has an assets
 * subdirectory, keyed by file name. For each kept name a version is read, then a value from that
 * version's subdirectory is put into a map. The map goes to submitOrder, with StaleFileDeleter on
 * success and ScanFailureListener on failure, both run on an executor from the provider.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AssetPackScanTask implements Runnable {
    public final AssetPackScanner scanner;

    public AssetPackScanTask(AssetPackScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        AssetPackScanner scanner = this.scanner;
        SingleInstanceProvider serviceProvider = scanner.serviceProvider;
        SingleInstanceProvider executorProvider = scanner.executorProvider;
        CallCarApi service = (CallCarApi) serviceProvider.get();
        com.google.android.play.core.assetpacks.b_2 storage = scanner.storage;
        // Throws NullPointerException here if the scanner has no storage, before any file is read.
        storage.getClass();
        HashMap versions = new HashMap();
        PackLogger logger = com.google.android.play.core.assetpacks.b_2.c;
        HashMap locations = new HashMap();
        // An IOException from any file ends the loop early; packs collected before it are still
        // submitted below.
        try {
            for (File file : (ArrayList<File>) storage.e()) {
                String packPath = storage.k(file.getName());
                AssetPackLocation location = null;
                // A null pack path skips the file silently, while a missing assets directory logs
                // an error and skips it.
                if (packPath != null) {
                    File assetsDir = new File(packPath, "assets");
                    if (assetsDir.isDirectory()) {
                        String canonicalPath = assetsDir.getCanonicalPath();
                        int i = BaseEvent.KIND_DEFAULT;
                        location = new AssetPackLocation(0, packPath, canonicalPath);
                    } else {
                        logger.logError("Failed to find assets directory: %s", assetsDir);
                    }
                }
                if (location != null) {
                    locations.put(file.getName(), location);
                }
            }
        } catch (IOException e) {
            logger.logError("Could not process directory while scanning installed packs: %s", e);
        }
        for (String packName : (Set<String>) locations.keySet()) {
            // The value is cast to int and turned into a directory name, so a result of 3 reads
            // the value under packName/3.
            int version = (int) com.google.android.play.core.assetpacks.b_2.b(new File(storage.d(), packName));
            versions.put(packName, com.google.android.play.core.assetpacks.b_2.b(new File(new File(storage.d(), packName), String.valueOf(version))));
        }
        service.submitOrder(versions).addOnSuccessListener((Executor) executorProvider.get(), new StaleFileDeleter(storage)).addOnFailureListener((Executor) executorProvider.get(), new ScanFailureListener());
    }
}
