package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Page;

/** The pay button of the home map: opens the payment methods page. */
public final class PayClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public PayClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToPage(Page.PAGE_MPAY, null, null);
    }
}
