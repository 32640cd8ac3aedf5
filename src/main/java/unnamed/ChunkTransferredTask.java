/*
 * Reports a transferred chunk to the asset pack service. execute packs the session id, module
 * name, slice id and chunk number into a Bundle and calls notifyChunkTransferred with the
 * manager's package name. The outcome reaches completionSource through an
 * AssetPackServiceCallback, while a RemoteException fails it directly.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkTransferredTask extends ApiCallTask {
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final TaskCompletionSource completionSource;
    public final com.google.android.play.core.assetpacks.a assetPackManager;

    /**
     * Takes two completion sources: task goes to the base class, and completionSource is the one
     * this task's call completes or fails.
     */
    public ChunkTransferredTask(com.google.android.play.core.assetpacks.a assetPackManager, TaskCompletionSource task, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource completionSource) {
        super(task);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.completionSource = completionSource;
        this.assetPackManager = assetPackManager;
    }

    @Override
    public final void execute() {
        com.google.android.play.core.assetpacks.a assetPackManager = this.assetPackManager;
        try {
            AssetPackServiceProxy service = assetPackManager.d.service;
            String packageName = assetPackManager.a;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            String sliceId = this.sliceId;
            int chunkNumber = this.chunkNumber;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            // The callback receives completionSource, so the result of the remote call is
            // delivered there rather than returned here.
            service.notifyChunkTransferred(packageName, bundle, com.google.android.play.core.assetpacks.a.g(), new AssetPackServiceCallback(assetPackManager, this.completionSource));
        } catch (RemoteException e) {
            com.google.android.play.core.assetpacks.a.g.error(e, "notifyChunkTransferred");
            // Wraps the RemoteException in a RuntimeException; trySetException has no effect if
            // the source is already complete.
            this.completionSource.trySetException(new RuntimeException(e));
        }
    }
}
