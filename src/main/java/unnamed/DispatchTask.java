/*
 * Runnable that carries a target and an argument and runs the action chosen by taskId. Only id 0
 * has an action, so any other id does nothing. For id 0 it refreshes the state of the taxi app's
 * current work, either through the running CarComingService or by starting a background state task
 * for that work.
 */
package unnamed;

import android.content.Intent;

import com.obtetec.gettaxi.FCMMessagingService;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.WorkStateTask;
import com.obtetec.gettaxi.callcar.CarComingService;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.Executors;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int taskId;

    public DispatchTask(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                TaxiApp taxiApp = (TaxiApp) this.target;
                String page = (String) this.argument;
                int defaultFlag = FCMMessagingService.DEFAULT_FLAG;
                try {
                    // While CarComingService is running it is sent the REFRESH_STATE action, and
                    // no task is started here.
                    if (CarComingService.running) {
                        taxiApp.startService(new Intent(taxiApp, CarComingService.class).setAction("com.obtetec.gettaxi.CarComingService.REFRESH_STATE"));
                        return;
                    }
                    Work work = taxiApp.currentWork;
                    // Nothing happens unless there is a current work that has a dispatch state and
                    // whose id is a key in workCache.
                    if (work == null || work.getDispatchState() == null) {
                        return;
                    }
                    if (taxiApp.workCache == null || !taxiApp.workCache.containsKey(work.getWorkId())) {
                        return;
                    }
                    work.getWorkId();
                    // Works flagged isTwdd use WorkStateTask with only the work id. Others use
                    // WorkStateUpdateTask with the id and a readOnly flag, which is "0" when the
                    // dispatch state has none. Each run creates a new single-thread executor.
                    if (work.getDispatchState().isTwdd()) {
                        new WorkStateTask(taxiApp, null, null).executeOnExecutor(Executors.newSingleThreadExecutor(), work.getWorkId());
                        return;
                    }
                    String readOnly = work.getDispatchState().getReadOnly() != null ? work.getDispatchState().getReadOnly() : "0";
                    new WorkStateUpdateTask(taxiApp, null, null).executeOnExecutor(Executors.newSingleThreadExecutor(), work.getWorkId(), readOnly);
                    return;
                } catch (Exception e) {
                    CrashlyticsLogger.logMessages("page", page);
                    return;
                }
        }
    }
}
