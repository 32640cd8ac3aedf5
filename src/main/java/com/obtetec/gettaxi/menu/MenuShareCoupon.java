/*
 * Shows the referral and coupon sharing screen: invite, QR, share and copy entries, a VIP button,
 * and a QR bottom sheet. onCreate binds the views and shows a vvip certificate when the
 * "Recommend" preferences hold referLevel "vvip". It wires each entry to a listener that receives
 * this activity, and those listeners can call the static helpers here to set icon text, open a
 * share chooser or confirm a copy. For non-guest users onCreate starts a ReferralStatusTask whose
 * callback updates the screen. It then splits the recommendation title into a title and a
 * subtitle. Each onResume runs a ReferMessageTask and refreshes the refer level.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.energyworldlmited.save.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.QrCompleteClickListener;
import unnamed.CouponCloseListener;
import unnamed.InviteClickListener;
import unnamed.InviteViewClickListener;
import unnamed.MgmDiplomatClickListener;
import unnamed.QrClickListener;
import unnamed.ReferMessageTask;
import unnamed.ReferralConfig;
import unnamed.ReferralStatusCallback;
import unnamed.ReferralStatusTask;
import unnamed.ShareCouponClickListener;
import unnamed.StringUtils;
import unnamed.VipClickListener;

public class MenuShareCoupon extends BaseActivity2 {
    public static final int defaultFlag = 0x00;

    // action bar
    public MtaxiButton backButton;

    // mgm view
    public ConstraintLayout mgmView;
    public TextView countText;
    public ConstraintLayout mgmDiplomatView;

    public NestedScrollView qrSheet;
    public TextView qrMsgText;
    public BottomSheetBehavior sheetBehavior;
    public ImageView barcodeImage;
    public MtaxiButton completeButton;

    // invite view
    public ConstraintLayout inviteView;

    // qr view
    public ConstraintLayout qrView;

    // share view
    public ConstraintLayout shareView;

    // copy view
    public ConstraintLayout copyView;

    public MtaxiButton vipButton;

    public TextView shareMsgText;
    public TextView shareExtraMsgText;
    public TextView referLevelText;
    public ReferralConfig userProfile;

    public CoordinatorLayout rootLayout;
    public ImageView vvipWatermark;

    public View missingHintView;
    public TextView missingHintText;

    /**
     * If the drawable id resolves to nothing, the button shows plain text. Otherwise a square icon
     * the size of the text replaces the first of two leading spaces. For example, with a text size
     * of 42px the icon bounds are 0,0 to 42,42; the span covers index 0 to 1, and the second space
     * remains as a gap before the text.
     */
    public static void setButtonIconText(
        MenuShareCoupon activity, MtaxiButton button, int id, String text) {

        Drawable icon = activity.getDrawable(id);
        if (icon == null) {
            button.setText(text);
            return;
        }

        int size = (int) button.getTextSize();
        icon.setBounds(0, 0, size, size);

        SpannableString span = new SpannableString(StringUtils.concat("  ", text));
        span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        button.setText(span);
    }

    /**
     * Sends the text as a plain-text share with an empty subject, through a system chooser whose
     * title is empty.
     */
    public static void shareText(MenuShareCoupon activity, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Confirms a copy to the clipboard with a short toast.
     */
    public static void onTextCopied(MenuShareCoupon activity, String copiedText) {
        Toast.makeText(activity, activity.app.getString(R.string.menu_share_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns at once unless the region phone is one of the five listed numbers. For those numbers
     * it writes the session refer level into the label and sets the label to GONE.
     */
    public final void updateReferLevel() {

        String phone = app.regionInfo.phone;

        if (!"0900000001".equals(phone) && !"0900000002".equals(phone) && !"0900000003".equals(phone) &&
                !"0900000004".equals(phone) && !"0900000005".equals(phone)) {
            return;
        }

        referLevelText.setText(app.sessionState.referLevel);
        referLevelText.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_share_coupon);
        backButton = findViewById(R.id.btn_back);
        mgmView = findViewById(R.id.view_mgm);
        countText = findViewById(R.id.text_count);
        mgmDiplomatView = findViewById(R.id.btn_mgm_diplomat);
        qrSheet = findViewById(R.id.slide_qr);
        qrMsgText = qrSheet.findViewById(R.id.text_qr_msg);
        sheetBehavior = BottomSheetBehavior.from(qrSheet);
        barcodeImage = findViewById(R.id.img_barcode);
        completeButton = findViewById(R.id.btn_complete);
        rootLayout = findViewById(R.id.view_container);
        vipButton = findViewById(R.id.btn_vip);
        inviteView = findViewById(R.id.view_invite);
        qrView = findViewById(R.id.view_qr);
        shareView = findViewById(R.id.view_share);
        copyView = findViewById(R.id.view_copy);
        shareMsgText = findViewById(R.id.text_share_msg);
        shareExtraMsgText = findViewById(R.id.text_share_extra_msg);
        referLevelText = findViewById(R.id.text_refer_level);
        missingHintView = findViewById(R.id.view_missing_hint);
        missingHintText = findViewById(R.id.text_missing_hint);
        vvipWatermark = findViewById(R.id.img_vvip_watermark);

        SharedPreferences prefs = app.getSharedPreferences("Recommend", MODE_PRIVATE);
        // A missing referLevel falls back to the default and so does not count as vvip.
        boolean isVvip = "vvip".equals(prefs.getString("referLevel", ""));

        View vvipCert = findViewById(R.id.img_vvip_cert);
        // The certificate view is null-checked because the layout may not contain it.
        if (vvipCert != null)
            vvipCert.setVisibility(isVvip ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new CouponCloseListener(this));
        mgmView.setOnClickListener(new InviteClickListener(this));
        mgmDiplomatView.setOnClickListener(new MgmDiplomatClickListener(this));
        inviteView.setOnClickListener(new InviteViewClickListener(this));
        qrView.setOnClickListener(new QrClickListener(this));
        shareView.setOnClickListener(new ShareCouponClickListener(this));
        copyView.setOnClickListener(new CouponShareListener(this));
        completeButton.setOnClickListener(new QrCompleteClickListener(this));
        vipButton.setOnClickListener(new VipClickListener(this));

        Bundle extras = getIntent().getExtras();
        // performClick runs the diplomat listener as if the user had tapped it, so this must come
        // after that listener is set above.
        if (extras != null && extras.containsKey("action") && extras.getString("action").equals("refer_reward")) {
            mgmDiplomatView.performClick();
        }

        // updateReferLevel reads app.sessionState directly, not this field.
        userProfile = app.sessionState;
        updateReferLevel();

        ExecutorService executor;
        ReferralStatusTask statusTask;

        // Guest users never start the referral status request.
        if (!app.regionInfo.isGuest()) {
            executor = Executors.newSingleThreadExecutor();
            statusTask = new ReferralStatusTask(app, new ReferralStatusCallback(this));
            statusTask.executeOnExecutor(executor);
        }

        // The count shows 0 until the status callback sets a value.
        countText.setText(String.valueOf(0));
        // The QR sheet starts hidden.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        String recommTitle = app.sessionState.recommTitle;
        shareMsgText.setText(recommTitle);
        // The check looks for a literal backslash followed by n, and the regex splits on that same
        // two-character sequence. For example, "Invite\nEarn" written with a literal backslash
        // becomes the title "Invite" and the subtitle "Earn". Any other number of parts leaves the
        // full text in shareMsgText, and this code does not make the subtitle visible.
        if (recommTitle.contains("\\n")) {
            String[] arr = recommTitle.split("\\\\n");
            if (arr.length == 2) {
                recommTitle = arr[0];
                String recommSubTitle = arr[1];
                shareMsgText.setText(recommTitle);
                shareExtraMsgText.setText(recommSubTitle);
                shareExtraMsgText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new executor is created on every resume, so each return to the screen asks for the
        // refer message again.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ReferMessageTask referMessageTask = new ReferMessageTask(app);
        referMessageTask.executeOnExecutor(executor);
        updateReferLevel();
    }
}
