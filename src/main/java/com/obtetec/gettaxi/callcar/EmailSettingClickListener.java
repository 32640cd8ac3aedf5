/*
 * On a tap, branches on whether the region info reports an email. Without one, it shows a note
 * whose button opens MenuMember. With one, it shows a confirmation whose button only dismisses it.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuMember;

import unnamed.DialogHelper;

public final class EmailSettingClickListener implements View.OnClickListener {

    public final OnCar onCar;

    public EmailSettingClickListener(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public void onClick(View v) {
        if (!onCar.app.regionInfo.hasEmail()) {
            // The alert's button label is a literal, not a string resource. Its handler starts
            // MenuMember first and then closes the alert.
            DialogHelper.showAlert(onCar
                    , onCar.app.getString(R.string.note)
                    , onCar.app.getString(R.string.car_coming_email_setting_msg)
                    , "\u524d\u5f80"
                    , (dialog, which) -> {
                        Intent intent = new Intent(onCar, MenuMember.class);
                        onCar.startActivity(intent);
                        dialog.dismiss();
                    });
        } else {
            DialogHelper.showDialogForResult(onCar
                    , onCar.app.getString(R.string.note)
                    , onCar.app.getString(R.string.car_coming_email_setting_confirm)
                    , onCar.app.getString(R.string.iknow)
                    , new EmailDialogDismissListener());
        }
    }
}
