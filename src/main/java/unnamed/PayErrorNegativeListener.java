package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.pay.PayagreeActivity;

/**
 * The other button of the balance notice. A prepay payment with a chosen ticket only closes the
 * notice; otherwise the top-up screen opens, and the balance is read again on return (request 9
 * for points, 12 for the prepaid account).
 */
public final class PayErrorNegativeListener implements DialogInterface.OnClickListener {
    public final PayagreeActivity activity;

    public PayErrorNegativeListener(PayagreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the notice closes on every path, including the early return.
        dialog.dismiss();
        int paymethod = activity.app.currentWork.getPayState().getPaymethod();
        // Pay method 7 with a ticket already chosen needs no top-up, so nothing opens.
        if (paymethod == 7 && activity.app.currentWork.getPayState().getSelectedTicketId().length() > 0) {
            return;
        }
        // Pay method 5 comes back under request 9; every other method comes back under 12.
        activity.startActivityForResult(new Intent(activity, ActivityPointAdd.class), paymethod == 5 ? 9 : 12);
    }
}
