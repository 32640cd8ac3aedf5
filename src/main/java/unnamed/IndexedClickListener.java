package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySigningAuth;
import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * A button of the signing screen picked by index; index 1 opens the signing authorisation screen
 * (request 1).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;
    public final int index;

    public IndexedClickListener(PayMpaySigning activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 1) {
            activity.startActivityForResult(new Intent(activity, MenuPaySigningAuth.class), 1);
        }
    }
}
