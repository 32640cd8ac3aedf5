/*
 * Dialog button listener that opens the new credit card screen from the call car activity,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

public final class PayCardStarter implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public PayCardStarter(CallCarActivity callCarActivity) {
        this.activity = callCarActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarActivity callCarActivity = this.activity;
        // The activity's result handling must match request code 18 to learn the outcome of the
        // card screen.
        callCarActivity.startActivityForResult(new Intent(callCarActivity, (Class<?>) PayNewCreditCard.class), 18);
    }
}
