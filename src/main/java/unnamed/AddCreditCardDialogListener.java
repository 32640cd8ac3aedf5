/*
 * Dialog button handler that, whichever button it is attached to, opens the new-credit-card
 * payment screen from the call-car activity and expects a result back under request code 18.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

public final class AddCreditCardDialogListener implements DialogInterface.OnClickListener
{
    public final CallCarActivity activity;
    public AddCreditCardDialogListener(CallCarActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.startActivityForResult(new Intent(this.activity, PayNewCreditCard.class), 18);
    }
}
