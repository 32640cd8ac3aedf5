/*
 * Adapts a Play Services OnSuccessListener to a SuccessHandler by passing the success result to it
 * unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public SuccessCallbackAdapter(SuccessHandler handler) {
        this.callback = handler;
    }

    public final SuccessHandler callback;

    @Override
    public final void onSuccess(Object obj) {
        SuccessHandler handler = callback;
        ExecutorService executorService = MainActivity.executor;
        // Runs on whatever thread the task delivers success on, with no thread switch here.
        handler.invoke(obj);
    }
}
