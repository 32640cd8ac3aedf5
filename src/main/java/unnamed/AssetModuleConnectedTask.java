/*
 * Completes a client's binding once its binder arrives. onBinderConnected wraps the binder as an
 * AssetModuleService, stores it on the client and links the client's death recipient to it. It
 * then clears bindingInProgress, runs the queued pendingTasks in list order and empties the list.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AssetModuleConnectedTask extends ApiCallTask {
    public final IBinder binder;
    public final AssetServiceConnection owner;

    public AssetModuleConnectedTask(AssetServiceConnection connection, IBinder iBinder) {
        this.binder = iBinder;
        this.owner = connection;
    }

    @Override
    public final void onBinderConnected() {
        AssetServiceClient client = this.owner.client;
        IBinder binder = this.binder;
        AssetModuleService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
            // A same-process binder hands back its own AssetModuleService, which is used as is;
            // any other result is wrapped in a proxy under the same descriptor.
            service = localInterface instanceof AssetModuleService ? (AssetModuleService) localInterface
                    : new AssetModuleServiceProxy(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        }
        client.service = service;
        PlayCoreLogger logger = client.logger;
        logger.info("linkToDeath");
        // A failed link is only logged, so binding still completes and the pending tasks still
        // run.
        try {
            client.service.asBinder().linkToDeath(client.deathRecipient, 0);
        }
        catch (RemoteException remoteException) {
            logger.error(remoteException, "linkToDeath failed");
        }
        client.bindingInProgress = false;
        for (Runnable runnable : (ArrayList<Runnable>) client.pendingTasks) {
            runnable.run();
        }
        // Clearing after the loop keeps each queued task from running again on a later connection.
        client.pendingTasks.clear();
    }
}
