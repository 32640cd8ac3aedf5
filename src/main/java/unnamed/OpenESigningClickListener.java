package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;
import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * Opens the e-signing application screen (request 1).
 */
public final class OpenESigningClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;

    public OpenESigningClickListener(PayMpaySigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 1 lets this screen match the result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, MenuPayOpenSigning.class), 1);
    }
}
