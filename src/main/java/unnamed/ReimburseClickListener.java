package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.ReimburseActivity;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens the reimbursement screen; the card chosen there comes back as request 200.
 */
public final class ReimburseClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public ReimburseClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The page's result handling must match request code 200 to receive "selectedCreditCard";
        // change both together.
        page.startActivityForResult(new Intent(page, ReimburseActivity.class), 200);
    }
}
