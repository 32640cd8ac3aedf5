/*
 * Builds the share-coupon dialog. It fills a text template with the user's referral code and the
 * app name, enlarges and colours the code inside that text, and replaces the dialog's standard
 * buttons with two custom ones. One button copies only the code to the clipboard and plays a short
 * press animation; the other copies a longer share message. Both buttons report the copied text
 * through MenuShareCoupon.onTextCopied.
 */
package com.obtetec.gettaxi.menu;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.CopyButtonEndAction;
import unnamed.DialogHelper;
import unnamed.HashUtils;

public final class CouponShareListener implements View.OnClickListener {
    public final MenuShareCoupon shareCoupon;

    public CouponShareListener(MenuShareCoupon shareCoupon) {
        this.shareCoupon = shareCoupon;
    }

    @Override
    public final void onClick(View view) {
        MenuShareCoupon shareCoupon = this.shareCoupon;
        String refCode = shareCoupon.userProfile.referCode;
        // refCode must not be null, because String.replace and indexOf throw NullPointerException
        // on a null argument. Every "@refcode" in the template is replaced, not just the first.
        String shareText = shareCoupon.app.getString(R.string.menu_share_copy_txt).replace("@refcode", refCode).replace("@appName", shareCoupon.app.getString(tech.velreto.tpdirect.R.string.app_name));
        SpannableString spannable = new SpannableString(shareText);
        // Only the first occurrence of the code is styled. For "Use ABC1 now" with code "ABC1",
        // start is 4 and end is 8, and end is exclusive.
        int start = shareText.indexOf(refCode);
        if (start >= 0) {
            int end = start + refCode.length();
            spannable.setSpan(new ForegroundColorSpan(shareCoupon.getResources().getColor(R.color.main_style)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Size 18 with the dip flag set to true is measured in density-independent pixels.
            spannable.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Dialog dialog = DialogHelper.createDialog(shareCoupon, shareCoupon.app.getString(R.string.menu_share_copy_title), null, spannable, false, 0, 0, -1, false, null, new Object[]{shareCoupon.app.getString(R.string.ok), null});
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout dialog_buttons = dialog.findViewById(R.id.dialog_buttons);
        // The buttons that createDialog added are removed, so only the two custom buttons built
        // below remain.
        dialog_buttons.removeAllViews();
        MtaxiButton[] buttons = new MtaxiButton[2];
        // Inflating with dialog_buttons as root but not attached gives the button
        // LinearLayout.LayoutParams, which the loop at the end casts and edits.
        MtaxiButton button = (MtaxiButton) shareCoupon.getLayoutInflater().inflate(R.layout.dialog_button_type2, dialog_buttons, false);
        buttons[0] = button;
        MenuShareCoupon.setButtonIconText(shareCoupon, button, R.drawable.ic_copy_white, shareCoupon.app.getString(R.string.menu_share_copy_code).replace("@refcode", refCode));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuShareCoupon shareCoupon = CouponShareListener.this.shareCoupon;
                ClipboardManager clipboard = (ClipboardManager) shareCoupon.getSystemService("clipboard");
                if (clipboard != null) {
                    // Only the bare code goes to the clipboard here. If the clipboard service is
                    // missing, the copy is skipped but onTextCopied is still called below.
                    clipboard.setPrimaryClip(ClipData.newPlainText("text label", refCode));
                }
                MtaxiButton copyCodeButton = button;
                String copiedText = shareCoupon.app.getString(R.string.menu_share_copied);
                // Only animate while the button does not already show the copied label
                if (!copiedText.contentEquals(copyCodeButton.getText().toString().trim())) {
                    // Any running animation is cancelled first, so repeated taps restart it
                    // instead of stacking.
                    copyCodeButton.animate().cancel();
                    copyCodeButton.animate().alpha(0.4F).scaleX(0.96F).scaleY(0.96F).setDuration(120L)
                            .withEndAction(new CopyButtonEndAction(shareCoupon, copyCodeButton)).start();
                }
                MenuShareCoupon.onTextCopied(shareCoupon, refCode);
            }
        });

        MtaxiButton copyTextButton = (MtaxiButton)shareCoupon.getLayoutInflater().inflate(R.layout.dialog_button_type1, dialog_buttons, false);
        buttons[1] = copyTextButton;
        copyTextButton.setBackgroundResource(R.drawable.background_main_stroke_white_bg_round_corner_10dp);
        copyTextButton.setTextColor(shareCoupon.getResources().getColor(R.color.main_style));
        copyTextButton.setText(shareCoupon.app.getString(R.string.menu_share_copy_desc_btn));

        copyTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String message;
                MenuShareCoupon shareCoupon = CouponShareListener.this.shareCoupon;
                String shareMsg = shareCoupon.userProfile.getShareText();
                if (shareMsg != null && !shareMsg.isEmpty()) {
                    // When the profile has share text, the copied message is the code, a newline,
                    // then that text; otherwise the full dialog text built above is used.
                    message = HashUtils.concat(new StringBuilder(), refCode, "\n", shareMsg);
                } else {
                    message = shareText;
                }
                ClipboardManager clipboard = (ClipboardManager) shareCoupon.getSystemService("clipboard");
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text label", message));
                }
                MenuShareCoupon.onTextCopied(shareCoupon, message);
            }
        });

        // Both buttons get 30 px of top margin and 16 px of bottom margin and are added in array
        // order, copy-code first.
        for(int i = 0; i < 2; i++) {
            MtaxiButton dialogButton = buttons[i];
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogButton.getLayoutParams();
            params.topMargin = 30;
            params.bottomMargin = 16;
            dialog_buttons.addView(dialogButton, params);
        }
    }
}
