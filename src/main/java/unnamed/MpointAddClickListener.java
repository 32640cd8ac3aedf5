package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens the point top-up screen.
 */
public final class MpointAddClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public MpointAddClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Opened on top of the hub, which stays in the back stack and is shown again on return.
        page.startActivity(new Intent(page, ActivityPointAdd.class));
    }
}
