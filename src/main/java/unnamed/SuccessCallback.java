/*
 * Adapts a Play services task success listener by passing the successful result straight to the
 * stored callback's invoke.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class SuccessCallback implements OnSuccessListener {
    public final Object callback;

    public SuccessCallback(Callback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ExecutorService executorService = MainActivity.executor;
        ((Callback) ((Callback) this.callback)).invoke(obj);
    }

    /**
     * This constructor stores only the listener; the task source is not kept.
     */
    public SuccessCallback(TaskListener taskListener, TaskSource taskSource) {
        this.callback = taskListener;
    }
}
