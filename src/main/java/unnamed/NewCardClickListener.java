package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * Adds a card from the reimbursement screen; type 1 adds a company card (filter mode 8), any other
 * type a personal one. Both lists are reloaded on return (request 100).
 */
public final class NewCardClickListener implements View.OnClickListener {
    public final ReimburseActivity activity;
    public final int type;

    public NewCardClickListener(ReimburseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PayNewCreditCard.class);
        // Type 1 sends filter mode 8 for a company card; any other type, such as 0 or 2, sends 0.
        intent.putExtra("filterMode", type == 1 ? 8 : 0);
        activity.startActivityForResult(intent, 100);
    }
}
