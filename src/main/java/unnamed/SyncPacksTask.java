/*
 * An ApiCallTask that asks for a sync of the asset packs named in packNames. execute passes
 * manager.a, the packs converted by a.i, and a SyncPacksCallback bound to taskSource to m1 on
 * manager.d.m.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class SyncPacksTask extends ApiCallTask {
    public final HashMap packNames;
    /**
     * Only this second source, not the one passed to super, is handed to the callback and failed
     * on RemoteException.
     */
    public final TaskCompletionSource taskSource;
    public final com.google.android.play.core.assetpacks.a packManager;

    public SyncPacksTask(com.google.android.play.core.assetpacks.a manager, TaskCompletionSource taskCompletionSource, HashMap hashMap, TaskCompletionSource taskCompletionSource2) {
        super(taskCompletionSource);
        this.packNames = hashMap;
        this.taskSource = taskCompletionSource2;
        this.packManager = manager;
    }

    @Override
    public final void execute() {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        com.google.android.play.core.assetpacks.a manager = this.packManager;
        try {
            manager.d.m.m1(manager.a, com.google.android.play.core.assetpacks.a.i(this.packNames), new SyncPacksCallback(manager, taskCompletionSource));
        } catch (RemoteException e) {
            com.google.android.play.core.assetpacks.a.g.c(e, "syncPacks");
            taskCompletionSource.trySetException(new RuntimeException(e));
        }
    }
}
