package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.PhoneLoginClickListener;

/**
 * When the password dialog closes, the SMS receiver registered for it is removed again.
 */
public final class PhoneDismissListener implements DialogInterface.OnDismissListener {
    public final PhoneLoginClickListener parent;

    public PhoneDismissListener(PhoneLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ActivityPhoneRegister activity = parent.activity;
        // Cleared first, so the listener no longer gets messages from a closed dialog.
        activity.holder.smsListener = null;
        try {
            // unregisterReceiver throws when the receiver is not registered; that case is ignored.
            activity.unregisterReceiver(activity.holder);
        } catch (Exception e) {
            // not registered any more
        }
    }
}
