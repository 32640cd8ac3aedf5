/*
 * Closes the DiscountMainRecordActivity it was built with, by calling finish() on it whenever the
 * view it listens to is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

public final class DiscountRecordCloseListener implements View.OnClickListener {
    public final DiscountMainRecordActivity activity;

    public DiscountRecordCloseListener(DiscountMainRecordActivity discountMainRecordActivity) {
        this.activity = discountMainRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
