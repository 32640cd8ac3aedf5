/*
 * Shows a barcode built from intent extras. onCreate reads a message, the barcode text and a ZXing
 * BarcodeFormat, and closes at once when the text or the format is missing. Otherwise it renders
 * the code into the image view with Glide, and a failure there shows an error dialog instead.
 */
package com.obtetec.gettaxi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BarcodeCloseClickListener;
import unnamed.BarcodeErrorDialogListener;
import unnamed.DialogHelper;
import unnamed.BaseActivity2;
import unnamed.CrashlyticsLogger;
import unnamed.QrCodeUtil;

/**
 * 顯示條碼頁面
 */
public class ActivityBarcode extends BaseActivity2 {

    public ImageView barcodeImage;

    public TextView messageText;

    public MtaxiButton closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        closeButton = findViewById(R.id.btn_close);
        barcodeImage = findViewById(R.id.img_barcode);
        messageText = findViewById(R.id.text_barcode_msg);

        // 關閉
        closeButton.setOnClickListener(new BarcodeCloseClickListener(this));

        //此页需要3个参数 msg, barcode, format
        String msg = getIntent().getStringExtra("msg");
        String barcode = getIntent().getStringExtra("barcode");
        // The format must have been put into the intent as a Serializable BarcodeFormat, or this
        // cast throws.
        BarcodeFormat format = (BarcodeFormat) getIntent().getSerializableExtra("format");

        //有条码字串且有条码格式才需要生成条码图，否则直接close
        if (barcode == null || format == null) {
            finish();
            return;
        }

        //设置提示文字
        messageText.setText(msg);

        //生成条码
        try {
            // The code is generated at a fixed 250 by 250 size. Any exception from generating or
            // loading lands in the catch below.
            Bitmap barcodeBitmap = QrCodeUtil.generateQrCode(barcode, format, 250, 250);
            com.bumptech.glide.Glide.with(this).load(barcodeBitmap).into(barcodeImage);
        } catch (Exception e) {
            // The failure is logged first, and then the user sees a dialog with a single button.
            CrashlyticsLogger.logDefault();
            //错误讯息
            DialogHelper.showDialogForResult(this, null, app.getString(R.string.data_error), app.getString(R.string.ok), new BarcodeErrorDialogListener(this));
        }
    }
}
