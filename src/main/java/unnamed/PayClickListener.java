package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Page;

/** The pay button of the home map and the TWDD screen: opens the payment methods page. */
public final class PayClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public PayClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both screens open the same page, with both extra arguments left null.
        activity.goToPage(Page.PAGE_MPAY, null, null);
    }
}
