/*
 * Clickable text span that opens the dialer with the stored phone number, first asking for call
 * permission if the activity lacks it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

public final class PhoneDialSpan extends ClickableSpan {
    public final MenuPayOpenSigning signing;
    public final String phone;

    public PhoneDialSpan(MenuPayOpenSigning activity, String str) {
        this.signing = activity;
        this.phone = str;
    }

    @Override
    public final void onClick(View view) {
        MenuPayOpenSigning activity = this.signing;
        boolean hasPermission = activity.hasCallPhonePermission();
        MenuPayOpenSigning menuPayOpenSigning = activity;
        // ACTION_DIAL only fills in the number for the user to confirm. Without permission, this
        // tap only requests it and does not open the dialer.
        if (hasPermission) {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + this.phone));
            activity.startActivity(intent);
            return;
        }
        menuPayOpenSigning.requestCallPermission();
    }
}
