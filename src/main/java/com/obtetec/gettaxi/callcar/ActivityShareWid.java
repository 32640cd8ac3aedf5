/*
 * Shows a QR code for a share link built from the "wid" extra. onCreate wires the back and link
 * listeners. It then replaces "wid" in the login configuration's safeRideUrl template with the
 * passed value and renders the result as a 250 by 250 QR image through Glide.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.CallCarConfig;
import unnamed.QrCodeUtil;
import unnamed.ShareBackClickListener;
import unnamed.ShareLinkClickListener;

public class ActivityShareWid extends BaseActivity2 {

    public static final int INITIAL_STATE;

    public MtaxiButton backButton;
    public ImageView qrImage;
    public ConstraintLayout linkLayout;
    public String shareUrl;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_wid);
        backButton = findViewById(R.id.btn_back);
        linkLayout = findViewById(R.id.layout_link);
        qrImage = findViewById(R.id.img_share_wid_qr);

        backButton.setOnClickListener(new ShareBackClickListener(this));
        linkLayout.setOnClickListener(new ShareLinkClickListener(this));

        Intent intent = getIntent();
        String wid = intent.getStringExtra("wid");
        CallCarConfig loginInfo = app.loginInfo;
        if (loginInfo != null) {
            // String.replace swaps every literal occurrence of "wid" in the template; for example,
            // a template ending in "ride/wid" with the extra "42" becomes "ride/42".
            shareUrl = loginInfo.safeRideUrl.replace("wid", wid);
        } else {
            // Without login info there is no template to build the link from, so the screen
            // closes.
            finish();
        }
        try {
            // The image view is made visible before the QR step, so it stays visible even if
            // generating or loading the image fails.
            qrImage.setVisibility(View.VISIBLE);
            Bitmap bmp =
                    QrCodeUtil.generateQrCode(shareUrl, BarcodeFormat.QR_CODE, 250, 250);
            Glide.with(this)
                    .load(bmp)
                    .into(qrImage);
        } catch (Exception e) {
            // a QR code that cannot be generated or shown is ignored
        }
    }
}
