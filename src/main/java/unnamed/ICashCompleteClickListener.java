package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;

import java.util.concurrent.Executors;

/**
 * Asks for the iCash Pay binding link; the answer goes to the screen's linkCallback, which opens
 * the link.
 */
public final class ICashCompleteClickListener implements View.OnClickListener {
    public final PayNewICashPay activity;

    public ICashCompleteClickListener(PayNewICashPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showWaitingDialog(activity);
        PayLinkUrlTask task = new PayLinkUrlTask();
        task.app = activity.app;
        task.listener = activity.linkCallback;
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new PayLinkUrlTask.LinkParams[]{new PayLinkUrlTask.LinkParams()});
    }
}
