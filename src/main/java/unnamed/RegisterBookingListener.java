package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * "Register" in the login-required notice of a booking form: forgets the stored login and clears
 * the user's data, which leads to the registration screen.
 */
public final class RegisterBookingListener implements DialogInterface.OnClickListener {
    public final FormItemClickListener owner;

    public RegisterBookingListener(FormItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The owner's activity must be a GmapMainActivity, so this only serves forms shown there.
        GmapMainActivity activity = owner.activity;
        // The stored login is removed only when present; apply writes the change in the
        // background.
        if (activity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
            activity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
        }
        TaxiHelper.clearUserData(activity, true, false);
        dialog.dismiss();
    }
}
