/*
 * Receives a binding info result and, when one arrives, starts a PxPayBindingTask with its token.
 * The task is wired to a PxPayBindingCallback2 that holds this launcher, so the task's outcome can
 * reach the stored app and context.
 */
package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BindingTaskLauncher implements ResultCallback5 {
    public final TaxiApp app;
    public final Context context;

    public BindingTaskLauncher(Context context, TaxiApp app) {
        this.app = app;
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        PxPayBinding.Info info = (PxPayBinding.Info) result;
        // A null result is ignored and no task starts.
        if (info != null) {
            PxPayBindingCallback2 pxPayBindingCallback = new PxPayBindingCallback2(this);
            PxPayBindingTask task = new PxPayBindingTask();
            task.app = app;
            task.callback = pxPayBindingCallback;
            // A new single-thread executor is created for every non-null result.
            ExecutorService service = Executors.newSingleThreadExecutor();
            String bindingToken = info.token;
            PxPayBindingTask.Params params = new PxPayBindingTask.Params();
            params.token = bindingToken;
            task.executeOnExecutor(service, new PxPayBindingTask.Params[]{params});
        }
    }
}
