package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * Shows the QR sheet with the referral link of this app as a QR code.
 */
public final class QrClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public QrClickListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReferralConfig config = activity.userProfile;
        // App type 173 uses the alternative share URL; every other type uses the default one.
        String template = "173".equals(activity.app.getString(R.string.appTypeNew)) ? config.altShareUrl : config.defaultShareUrl;
        // Every placeholder is replaced; with code 42, "...?c=@@REFER_CODE@@" becomes "...?c=42".
        String link = template.replace("@@REFER_CODE@@", String.valueOf(config.referCode));
        // Without a description the text keeps its previous value.
        if (config.qrDesc != null) {
            activity.qrMsgText.setText(config.qrDesc);
        }
        try {
            activity.barcodeImage.setImageBitmap(toBitmap(new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 500, 500)));
        } catch (Exception e) {
            // A link that cannot be encoded leaves the image empty.
            CrashlyticsLogger.logDefault();
        }
        // The sheet opens even when encoding failed.
        activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * One pixel per cell, set cells black and others white, row by row; a 500×500 matrix gives
     * 250000 pixels.
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
