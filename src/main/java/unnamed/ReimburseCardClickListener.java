package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * Picks a company or personal card for the reimbursement: it is remembered as the last reimbursement card and
 * returned to the caller as "selectedCreditCard".
 */
public class ReimburseCardClickListener implements AdapterView.OnItemClickListener {
    public final ReimburseActivity activity;

    public ReimburseCardClickListener(ReimburseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter must hold PayCardBean items, or this cast fails.
        PayCardBean card = (PayCardBean) parent.getItemAtPosition(position);
        activity.selectedCard = card;
        // Saved under "selected_reimburse_card_Id" before finishing, so the pick is kept even if
        // the caller ignores the result.
        BankCardPrefs.putCard(card, activity.bankPrefs.edit(), "selected_reimburse_card_Id");
        Intent data = new Intent();
        data.putExtra("selectedCreditCard", card);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
