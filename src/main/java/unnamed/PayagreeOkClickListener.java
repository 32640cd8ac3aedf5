package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayagreeActivity;
import com.obtetec.gettaxi.pay.PayagreeDialogClickListener;

/**
 * Agrees to the new fare. A stored-value method (4 signing prepay, 5 points, 7 prepay) whose
 * balance is below the new fare gets the balance notice; otherwise the user confirms that the new
 * route is sent to the driver.
 */
public final class PayagreeOkClickListener implements View.OnClickListener {
    public final PayagreeActivity activity;

    public PayagreeOkClickListener(PayagreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PayagreeActivity a = activity;
        // The updated fare wins when there is one; otherwise the fare from before the change is
        // checked.
        int fare = a.updatedFare != null ? a.updatedFare.getFare() : a.preFare.getFare();
        int balance;
        switch (a.app.currentWork.getPayState().getPaymethod()) {
            case 4:
                balance = PayagreeActivity.signingPrePayBalance.getBalance();
                break;
            case 5:
                balance = PayagreeActivity.mPointBalance.getBalance();
                break;
            case 7:
                balance = PayagreeActivity.prePayBalance.getBalance();
                break;
            default:
                // Methods without a stored balance get the largest int, so the check below never
                // stops them.
                balance = Integer.MAX_VALUE;
                break;
        }
        // An equal balance passes: a balance of 100 covers a fare of 100.
        if (balance < fare) {
            PayagreeActivity.showPayErrorDialog(a,
                    a.app.getString(R.string.call_car_balance_not_enough_change_paymethod));
            // The confirm dialog must not open after the balance notice.
            return;
        }
        DialogHelper.showDialogForResult(a, a.app.getString(R.string.note),
                a.app.getString(R.string.pay_agree_mdt_driver_msg), a.app.getString(R.string.ok),
                new PayagreeDialogClickListener(a));
    }
}
