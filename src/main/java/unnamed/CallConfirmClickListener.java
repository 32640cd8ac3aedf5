package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obtetec.gettaxi.menu.MenuMainPage;

/**
 * Confirm button of the call dialog: closes it and dials the chosen hotline.
 */
public final class CallConfirmClickListener implements DialogInterface.OnClickListener {
    public final MenuMainPage menuMainPage;
    public final String tel;

    public CallConfirmClickListener(MenuMainPage menuMainPage, String tel) {
        this.menuMainPage = menuMainPage;
        this.tel = tel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first so it never stays open, whichever branch follows.
        dialog.dismiss();
        // The call permission was checked before the dialog was shown; without it the call
        // permission is asked for again (request 910 taps the call button once granted).
        if (!menuMainPage.hasCallPhonePermission()) {
            menuMainPage.requestCallPermission();
            return;
        }
        // ACTION_CALL places the call without the dialer's confirmation. It throws
        // SecurityException without CALL_PHONE, hence the check above.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        menuMainPage.startActivity(intent);
    }
}
