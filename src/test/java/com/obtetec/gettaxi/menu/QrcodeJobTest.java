package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.ActivityBarcode;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.ActivityShareWid;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.pay.PayMpayScanQrcode;

import java.net.URLEncoder;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DialogHelper;
import unnamed.PaymentRequest;

/**
 * Codes are fed to scanners as bitmaps; each scan's answer is read from the dialog it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeJobTest {

    @Test
    public void theMenuScannerJoinsASharedTripAndRedeemsACoupon() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912002502");
        silentWithCamera();
        // another phone's rider called a car; the trip's share page shows its link as a QR code
        String dispatch = new JSONObject().put("dispatch", new JSONObject().put("phone", "0912002501")
                .put("addr", "台北車站").put("lati", "25.047760").put("long", "121.517050")).toString();
        // The trip is called as another phone; work_id is what the share page and the stub's share
        // record key on.
        String wid = call("POST", "https://api.example/ccapp/cgi/get.do/dispatchV3?json=" + URLEncoder.encode(dispatch, "UTF-8")).getString("work_id");
        ActivityShareWid share = (ActivityShareWid) open(new Intent(home, ActivityShareWid.class).putExtra("wid", wid));
        // The share page's QR image is reused below as a camera frame.
        Bitmap tripCode = shown(share.qrImage);
        seen("share-trip", share.qrImage);

        // this phone scans it from the side menu; a frame without a code leaves the scanner
        // waiting; a trip that the server doesn't know is not joined
        tap("home-menu", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        MenuQrcode scanner = scanner(menu);
        seen("menu-scanner", scanner.previewView);
        // A blank 250×250 frame holds no code, and the scanner keeps waiting.
        scan(scanner, Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888));
        assertFalse(scanner.isFinishing());
        scan(scanner, tripCode);
        assertEquals(home.getString(R.string.share_wid_join_ok), answer(scanner));
        // Only this phone is listed, so the join reached the server.
        assertEquals("[\"0912002502\"]", call("GET", "http://localhost:8088/__stub/share?wid=" + wid).getJSONArray("riders").toString());
        // Each answer closes the scanner, so every scan needs a newly opened one.
        scanner = scanner(menu);
        // The same share link with a work id that the server does not know.
        scan(scanner, qr(share.shareUrl.replace(wid, "99999")));
        assertEquals(home.getString(R.string.share_wid_join_fail), answer(scanner));

        // a coupon code is redeemed once
        scanner = scanner(menu);
        scan(scanner, qr("VIP80"));
        assertEquals("已獲得「VIP 車隊乘車折抵 80 元」，可在優惠券列表查看。", answer(scanner));
        scanner = scanner(menu);
        // The second redemption of the same code is refused.
        scan(scanner, qr("VIP80"));
        assertEquals("此優惠碼已使用過。", answer(scanner));
    }

    @Test
    public void thePaymentAndCarpoolScannersTakeOnlyTheirCodesAndTheBarcodePageShowsItsCode() throws Exception {
        logIn("0912002504");
        TaxiApp app = (TaxiApp) RuntimeEnvironment.getApplication();
        silentWithCamera();
        // The pay scanner writes the scanned qrid and sid into couponState, so it must exist
        // before the scan.
        app.couponState = new PaymentRequest();
        PayMpayScanQrcode payScanner = (PayMpayScanQrcode) open(new Intent(app, PayMpayScanQrcode.class));
        surfaceCreated(payScanner.surfaceView);
        seen("pay-scanner", payScanner.surfaceView);
        // A coupon code is not a payment link; the scanner stays open.
        scan(payScanner, qr("VIP80"));
        assertFalse(payScanner.isFinishing());
        // qrid and sid are taken from the link's query, as asserted below.
        scan(payScanner, qr("https://pay.example/mpay?qrid=Q7&sid=54321&encode=1"));
        waitFor(payScanner::isFinishing);
        assertEquals("Q7", app.couponState.qrId);
        assertEquals("54321", app.couponState.sid);

        SigningCarpoolScanQrcode carpool = (SigningCarpoolScanQrcode) open(new Intent(app, SigningCarpoolScanQrcode.class));
        surfaceCreated(carpool.previewSurface);
        seen("carpool-scanner", carpool.previewSurface);
        scan(carpool, qr("RIDER-0912002505"));
        waitFor(carpool::isFinishing);
        // The carpool scanner returns the raw text under the qrcode extra.
        assertEquals(Activity.RESULT_OK, shadowOf(carpool).getResultCode());
        assertEquals("RIDER-0912002505", shadowOf(carpool).getResultIntent().getStringExtra("qrcode"));

        ActivityBarcode barcode = (ActivityBarcode) open(new Intent(app, ActivityBarcode.class)
                .putExtra("msg", "Show this at the counter").putExtra("barcode", "TX-2501").putExtra("format", BarcodeFormat.QR_CODE));
        assertEquals("Show this at the counter", barcode.messageText.getText().toString());
        // The image is decoded back to prove it encodes the barcode extra.
        assertEquals("TX-2501", decoded(shown(barcode.barcodeImage)));
        seen("barcode", barcode.messageText, barcode.barcodeImage);
        // With only the barcode extra the page finishes at once.
        assertTrue(open(new Intent(app, ActivityBarcode.class).putExtra("barcode", "TX-2501")).isFinishing());
    }

    /** The image that the view shows, once it is loaded. */
    private static Bitmap shown(ImageView view) throws Exception {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Only QR codes decode, since QRCodeReader is used. Pixels are copied row by row with the
     * width as stride, and a failed decode becomes an AssertionError.
     */
    static String decoded(Bitmap image) {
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
        // The latest dialog may be the progress dialog or one not yet shown; the wait needs a
        // showing dialog with a msg view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != DialogHelper.progressDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
        press(scanner.getString(R.string.ok));
        assertTrue(scanner.isFinishing());
        return message;
    }
}
