/*
 * Completes a binder connection: converts the raw IBinder into the registry's service interface
 * and registers the registry's death recipient on it. It then clears the connecting flag, runs
 * every Runnable queued in pending in list order, and empties the queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderConnectTask extends TaskRunnable2 {
    public final TaskHolder holder;
    public final IBinder binder;
    public BinderConnectTask(TaskHolder holder, IBinder binder) {
        this.holder = holder;
        this.binder = binder;
    }

    @Override
    public final void doWork() {
            TaskRegistry holder = this.holder.registry;
            holder.service = (IInterface) holder.serviceConverter.toInterface(this.binder);

            holder.logger.trace("linkToDeath");

            try {
                // A RemoteException here is only logged; the pending work still runs below.
                holder.service.asBinder().linkToDeath(holder.deathRecipient, 0);
            } catch (RemoteException exception) {
                holder.logger.error(exception, "linkToDeath failed");
            }

            holder.connecting = false;
            for (Runnable runnable : (ArrayList<Runnable>) holder.pending) {
                runnable.run();
            }

            holder.pending.clear();
    }
}
