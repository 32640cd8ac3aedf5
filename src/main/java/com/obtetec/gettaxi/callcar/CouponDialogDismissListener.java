/*
 * Button handler for the coupon note that CouponClickListener shows for reward conditions; it only
 * closes the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class CouponDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
