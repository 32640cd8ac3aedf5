package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayNewEZPay;

import java.util.concurrent.Executors;

/**
 * Asks for the ezPay binding link of this member; the answer goes to the screen's resultCallback,
 * which opens the link.
 */
public final class EzPayCompleteClickListener implements View.OnClickListener {
    public final PayNewEZPay activity;

    public EzPayCompleteClickListener(PayNewEZPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The member id is kept on the screen as well as being sent in the request.
        activity.memberId = activity.app.regionInfo.memberId;
        DialogHelper.showProgressDialog(activity, activity.app.getString(R.string.waiting));
        EzPayLinkTask.EzPayRequest request = new EzPayLinkTask.EzPayRequest();
        request.memberId = activity.memberId;
        request.callbackUrl = "";
        EzPayLinkTask task = new EzPayLinkTask();
        task.listener = activity.resultCallback;
        // Each tap runs on a new single-thread executor rather than the shared AsyncTask pool.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new EzPayLinkTask.EzPayRequest[]{request});
    }
}
