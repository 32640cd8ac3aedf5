package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

/**
 * "Join" button of the no-payer notice: opens the open-signing screen, where the user joins a
 * payer company; back on the add-points screen, onResume loads the payer list again.
 */
public final class JoinSigningClickListener implements DialogInterface.OnClickListener {
    public final ActivityPointAdd activity;

    public JoinSigningClickListener(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice is dismissed before the screen starts, so it is gone when the user comes back
        // and onResume reloads the payers.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MenuPayOpenSigning.class));
    }
}
