/*
 * Lets the main page's user pick which number to call. With call-phone permission it shows a
 * three-button dialog with no message. The first two buttons dismiss it and pass the fixed number
 * "10000" or "100009" to showPhoneDialog, and cancel only dismisses. Without permission it
 * requests the permission instead.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class PhoneCallClickListener implements View.OnClickListener {
    public final MenuMainPage menuMainPage;

    public PhoneCallClickListener(MenuMainPage menuMainPage) {
        this.menuMainPage = menuMainPage;
    }

    @Override
    public void onClick(View view) {
        if (this.menuMainPage.hasCallPhonePermission()) {
            // The null message leaves only the title and buttons; the button labels come from
            // string resources, while the numbers are literals.
            DialogHelper.showDialogForResult(this.menuMainPage,
                    this.menuMainPage.app.getString(R.string.menu_main_page_phone_call_taxi),
                    null,
                    this.menuMainPage.app.getString(R.string.menu_call_mtaxi),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            menuMainPage.showPhoneDialog("10000");
                        }
                    },
                    this.menuMainPage.app.getString(R.string.menu_call_viptaxi),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            menuMainPage.showPhoneDialog("100009");
                        }
                    },
                    this.menuMainPage.app.getString(R.string.cancel),
                    new PhoneCallCancelListener());
        } else {
            this.menuMainPage.requestCallPermission();
        }
    }
}
