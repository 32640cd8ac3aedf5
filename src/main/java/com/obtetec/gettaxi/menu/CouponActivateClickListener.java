/*
 * Handler for the coupon activate button. It validates the typed code and may append a referral
 * marker and token from the session. It then shows a progress dialog and submits the code, with
 * the fragment's latitude and longitude, to CouponCheckTask; PromoCodeResponseHandler receives the
 * result.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.CouponCheckTask;
import unnamed.DialogHelper;
import unnamed.PromoCodeResponseHandler;
import unnamed.ReferralConfig;
import unnamed.StringFormatter2;

public final class CouponActivateClickListener implements View.OnClickListener {
    public final EnterCouponFragment fragment;

    public CouponActivateClickListener(EnterCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String coupon = fragment.couponInput.getText().toString().trim();
        // Input that is empty after trimming shows a note and refocuses the field when dismissed;
        // no request is sent.
        if (coupon.length() == 0) {
            DialogHelper.showDialogForResult(fragment.getActivity(),
                    fragment.app3.getString(R.string.note),
                    fragment.app3.getString(R.string.coupon_enable_num_empty),
                    fragment.app3.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            fragment.couponInput.requestFocus();
                            dialog.dismiss();
                        }
                    });
        } else {
            ReferralConfig config = fragment.app3.sessionState;
            if (null != config) {
                String refChar = null;
                String refToken = null;
                // matches needs the whole string to fit. Six uppercase letters or digits with at
                // least one letter, such as "AB12CD", take "@" and refCopyId. All-digit codes such
                // as "12345" or "123456" fail the lookahead and take "*" and drvRedCopyId.
                // Anything else, such as "ab12cd", gets no token.
                if (coupon.matches("(?=.*[A-Z])[A-Z0-9]{6}")) {
                    refChar = "@";
                    refToken = config.refCopyId;
                } else if (coupon.matches("[0-9]{5,6}")) {
                    refChar = "*";
                    refToken = config.drvRedCopyId;
                }
                //如果有mask token，則這裡要mask
                if (null != refToken && refToken.length() > 0) {
                    // Without a session config, or with an empty token, the code is sent exactly
                    // as typed.
                    coupon = StringFormatter2.join(coupon, refChar, refToken);
                }
            }

            // Only the progress dialog is skipped for a finishing or destroyed activity; the task
            // still starts.
            if (!fragment.activity.isActivityDestroyed()
                    && !fragment.activity.isFinishing()) {
                DialogHelper.showProgressDialog(fragment.getActivity(),
                        fragment.app3.getString(R.string.waiting));
            }
            new CouponCheckTask(fragment.app3, new PromoCodeResponseHandler(fragment)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(), coupon, fragment.latitude, fragment.longitude);
        }
    }
}
