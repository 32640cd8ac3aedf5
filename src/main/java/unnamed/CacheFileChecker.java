/*
 * Checks for a marker file kept by the crash handler's controller and consumes it. If the marker
 * is present it is deleted and true is returned, so a second call no longer finds it.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

public final class CacheFileChecker implements Callable {
    public final CrashHandler crashHandler;

    public CacheFileChecker(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        com.google.firebase.crashlytics.internal.common.b_2 controller = this.crashHandler.controller;
        controller.getClass();
        com.google.firebase.crashlytics.internal.concurrency.a.a();
        FileMarker marker = controller.c;
        FileStore store = (FileStore) marker.store;
        String name = (String) marker.name;
        boolean exists = new File(store.rootDir, name).exists();
        boolean result = true;
        // With no marker, the result is true only when controller.e() returns a non-null value
        // that controller.j.d accepts. A null from e() gives false.
        if (!exists) {
            String e = controller.e();
            if (e == null || !controller.j.d(e)) {
                result = false;
            }
        } else {
            FileStore markerStore = (FileStore) marker.store;
            new File(markerStore.rootDir, name).delete();
        }
        return result;
    }
}
