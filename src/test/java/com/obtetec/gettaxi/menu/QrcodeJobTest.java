package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.ActivityBarcode;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.ActivityShareWid;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.pay.PayMpayScanQrcode;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.DialogHelper;
import unnamed.PaymentRequest;
import unnamed.QrCodeUtil;
import unnamed.QrcodeCameraManager;

@RunWith(RobolectricTestRunner.class)
public class QrcodeJobTest {

    @Test
    public void theMenuScannerJoinsASharedTripRedeemsACouponAndOpensADriversPayment() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912002502");
        silentWithCamera();
        // another phone's rider called a car; the trip's share page shows its link as a QR code
        String dispatch = new JSONObject().put("dispatch", new JSONObject().put("phone", "0912002501")
                .put("addr", "台北車站").put("lati", "25.047760").put("long", "121.517050")).toString();
        String wid = call("POST", "https://api.example/ccapp/cgi/get.do/dispatchV3?json=" + URLEncoder.encode(dispatch, "UTF-8")).getString("work_id");
        ActivityShareWid share = (ActivityShareWid) open(new Intent(home, ActivityShareWid.class).putExtra("wid", wid));
        Bitmap tripCode = shown(share.qrImage);

        // this phone scans it from the side menu; a frame without a code leaves the scanner
        // waiting; a trip that the server doesn't know is not joined
        home.findViewById(R.id.btn_personal).performClick();
        MenuMainPage menu = shows(home, MenuMainPage.class);
        MenuQrcode scanner = scanner(menu);
        scan(scanner, Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888));
        assertFalse(scanner.isFinishing());
        scan(scanner, tripCode);
        assertEquals(home.getString(R.string.share_wid_join_ok), answer(scanner));
        assertEquals("[\"0912002502\"]", call("GET", "http://localhost:8088/__stub/share?wid=" + wid).getJSONArray("riders").toString());
        scanner = scanner(menu);
        scan(scanner, qr(share.shareUrl.replace(wid, "99999")));
        assertEquals(home.getString(R.string.share_wid_join_fail), answer(scanner));

        // a coupon code is redeemed once
        scanner = scanner(menu);
        scan(scanner, qr("VIP80"));
        assertEquals("已獲得「VIP 車隊乘車折抵 80 元」，可在優惠券列表查看。", answer(scanner));
        scanner = scanner(menu);
        scan(scanner, qr("VIP80"));
        assertEquals("此優惠碼已使用過。", answer(scanner));

        // the driver's pay code opens the payment of the work, which goes on to its pay method
        scanner = scanner(menu);
        scan(scanner, qr("https://pay.example/mpay?qrid=Q" + wid + "&mvpn=12345&amt=185&encode=1&dphwid=" + wid));
        PayMpayMainPage pay = shows(scanner, PayMpayMainPage.class);
        PaymentRequest payment = pay.app.couponState;
        assertEquals("Q" + wid, payment.qrId);
        assertEquals("12345", payment.sid);
        assertEquals("185", payment.amount);
        assertEquals(wid, payment.dphwid);
        assertEquals(PayMpaySelectPaymethod.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePaymentAndCarpoolScannersTakeOnlyTheirCodesAndTheBarcodePageShowsItsCode() throws Exception {
        logIn("0912002504");
        TaxiApp app = (TaxiApp) RuntimeEnvironment.getApplication();
        silentWithCamera();
        app.couponState = new PaymentRequest();
        PayMpayScanQrcode payScanner = (PayMpayScanQrcode) open(new Intent(app, PayMpayScanQrcode.class));
        surfaceCreated(payScanner.surfaceView);
        scan(payScanner, qr("VIP80"));
        assertFalse(payScanner.isFinishing());
        scan(payScanner, qr("https://pay.example/mpay?qrid=Q7&sid=54321&encode=1"));
        waitFor(payScanner::isFinishing);
        assertEquals("Q7", app.couponState.qrId);
        assertEquals("54321", app.couponState.sid);

        SigningCarpoolScanQrcode carpool = (SigningCarpoolScanQrcode) open(new Intent(app, SigningCarpoolScanQrcode.class));
        surfaceCreated(carpool.previewSurface);
        scan(carpool, qr("RIDER-0912002505"));
        waitFor(carpool::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(carpool).getResultCode());
        assertEquals("RIDER-0912002505", shadowOf(carpool).getResultIntent().getStringExtra("qrcode"));

        ActivityBarcode barcode = (ActivityBarcode) open(new Intent(app, ActivityBarcode.class)
                .putExtra("msg", "Show this at the counter").putExtra("barcode", "TX-2501").putExtra("format", BarcodeFormat.QR_CODE));
        assertEquals("Show this at the counter", barcode.messageText.getText().toString());
        assertEquals("TX-2501", decoded(shown(barcode.barcodeImage)));
        assertTrue(open(new Intent(app, ActivityBarcode.class).putExtra("barcode", "TX-2501")).isFinishing());
    }

    /** The phone lets the app use its camera; it is silent, so the scanners play no beep. */
    private static void silentWithCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** The menu's QR button opens the scanner; the phone then creates its camera preview. */
    private static MenuQrcode scanner(MenuMainPage menu) throws Exception {
        menu.qrcodeButton.performClick();
        MenuQrcode scanner = shows(menu, MenuQrcode.class);
        assertFalse(scanner.isFinishing());
        surfaceCreated(scanner.previewView);
        return scanner;
    }

    private static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertNotNull(QrcodeCameraManager.instance.camera);
    }

    /** The image held in front of the camera: its preview frame (NV21) goes to the scanner, which reads it. */
    private static void scan(Activity scanner, Bitmap image) throws Exception {
        Camera camera = QrcodeCameraManager.instance.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int left = (size.width - image.getWidth()) / 2;
        int top = (size.height - image.getHeight()) / 2;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getPixel(x, y);
                frame[(top + y) * size.width + left + x] = (byte) (Color.alpha(c) == 0 ? 0xff : (Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(camera).invokePreviewCallback(frame);
        // the decoder's thread reads the frame; the scanner acts on the main thread
        for (int i = 0; i < 10 && !scanner.isFinishing() && ShadowDialog.getLatestDialog() == before; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static Bitmap qr(String text) throws Exception {
        return QrCodeUtil.generateQrCode(text, BarcodeFormat.QR_CODE, 250, 250);
    }

    /** The image that the view shows, once it is loaded. */
    private static Bitmap shown(ImageView view) throws Exception {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String decoded(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("no code in the image", e);
        }
    }

    /** The message that the scanner shows; its OK closes the scanner. */
    private static String answer(MenuQrcode scanner) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != DialogHelper.progressDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
        press(scanner.getString(R.string.ok));
        assertTrue(scanner.isFinishing());
        return message;
    }
}
