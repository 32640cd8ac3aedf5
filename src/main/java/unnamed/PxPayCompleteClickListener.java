package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayNewPxPay;

import java.util.concurrent.Executors;

/**
 * Asks for the PxPay authorisation page of this member; the answer goes to the screen's
 * resultCallback, which opens it.
 */
public final class PxPayCompleteClickListener implements View.OnClickListener {
    public final PayNewPxPay activity;

    public PxPayCompleteClickListener(PayNewPxPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shown before the request starts; nothing here closes it.
        DialogHelper.showProgressDialog(activity, activity.app.getString(R.string.waiting));
        PayBindingTask.BindingParams params = new PayBindingTask.BindingParams();
        params.redirectUrl = "";
        PayBindingTask task = new PayBindingTask();
        task.app = activity.app;
        task.callback = activity.resultCallback;
        // Each tap runs on its own new single-thread executor, so it does not queue behind other
        // AsyncTasks.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new PayBindingTask.BindingParams[]{params});
    }
}
