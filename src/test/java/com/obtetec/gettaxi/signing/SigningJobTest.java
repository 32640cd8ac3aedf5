package com.obtetec.gettaxi.signing;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obtetec.gettaxi.Signing.SelectSigningCompany;
import com.obtetec.gettaxi.Signing.SelectSigningFareCode;
import com.obtetec.gettaxi.Signing.SigningCarpoolDeleteActivity;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.Signing.SigningListActivity;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.menu.MenuOpenSigningNotTelOpen;
import com.obtetec.gettaxi.menu.MenuPayOpenSigning;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;
import com.obtetec.gettaxi.menu.MenuSigning;
import com.obtetec.gettaxi.pay.PayMpaySigning;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.PaySigningFragment;
import unnamed.PaymentMethodFragment;
import unnamed.QrcodeCameraManager;
import unnamed.SigningEditFragment;

@RunWith(RobolectricTestRunner.class)
public class SigningJobTest {
    private static final String PHONE = "0912001501";
    private static final String TRADING = "24681357";

    /**
     * A new user opens two company accounts (one by phone from a link, one by member id) and calls a
     * car on the first with a fare code, a project, a memo and carpool riders.
     */
    @Test
    public void aRiderOpensCompanyAccountsAndCallsOnOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GmapMainActivity home = homeAtTheStation(PHONE);
        leave(home);

        PayMpaySigning voucher = (PayMpaySigning) follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=" + TRADING), PayMpaySigning.class);
        MenuPaySigningAuth auth = shows(voucher, MenuPaySigningAuth.class);
        waitFor(() -> auth.textNoneSigning.getVisibility() == View.VISIBLE);
        MenuPayOpenSigning open = shows(auth, MenuPayOpenSigning.class);
        assertTrue(message(), message().startsWith("已開通信義貿易股份有限公司的企業簽單"));
        press(app.getString(R.string.ok));
        closed(auth, open);
        closed(voucher, auth);
        voucher.openESigningButton.performClick();
        MenuPayOpenSigning byId = shows(voucher, MenuPayOpenSigning.class);
        byId.btnComplete.performClick();
        assertEquals(app.getString(R.string.menu_pay_setting_new_company_msg), message());
        press(app.getString(R.string.ok));
        byId.editMemberId.setText("11111111");
        byId.btnComplete.performClick();
        assertEquals("查無此企業代號：11111111", message());
        press(app.getString(R.string.ok));
        byId.editMemberId.setText("13572468");
        byId.btnComplete.performClick();
        waitFor(() -> shadowOf(byId).peekNextStartedActivity() != null);
        MenuOpenSigningNotTelOpen member = shows(byId, MenuOpenSigningNotTelOpen.class);
        member.editMemberId.setText("E9001");
        member.btnComplete.performClick();
        assertEquals("員工編號 E9001 不在中正文具行的名單中。", message());
        press(app.getString(R.string.ok));
        assertFalse(member.isFinishing());
        member.editMemberId.setText("E1001");
        member.btnComplete.performClick();
        assertTrue(message().startsWith("已開通中正文具行的企業簽單"));
        press(app.getString(R.string.ok));
        closed(byId, member);
        closed(voucher, byId);

        voucher = (PayMpaySigning) follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=" + TRADING), PayMpaySigning.class);
        MenuPaySigningAuth opened = shows(voucher, MenuPaySigningAuth.class);
        waitFor(() -> opened.listAuth.getAdapter() != null);
        assertEquals(2, opened.listAuth.getAdapter().getCount());
        shows(opened, MenuPayOpenSigning.class);
        assertEquals("您已開通信義貿易股份有限公司的企業簽單。", message());
        MenuSigning accounts = (MenuSigning) follow(launcher("gettaxi://deeplink?page=prepay_signing"), MenuSigning.class);
        PaySigningFragment listed = (PaySigningFragment) accounts.getSupportFragmentManager().getFragments().stream()
                .filter(PaySigningFragment.class::isInstance).findFirst().get();
        waitFor(() -> listed.signingList.getAdapter() != null);
        assertEquals(2, listed.signingList.getAdapter().getItemCount());
        leave(accounts);

        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        call.payMethodButton.performClick();
        PaySelectActivity picker = shows(call, PaySelectActivity.class);
        PaymentMethodFragment tab = (PaymentMethodFragment) picker.getSupportFragmentManager().getFragments().stream()
                .filter(PaymentMethodFragment.class::isInstance).findFirst().get();
        SigningEditFragment form = tab.getSelectionState();
        waitFor(() -> form.isAdded() && form.signing != null && form.fareCodes != null && form.memoValues != null);
        assertEquals("信義貿易股份有限公司 (PP5001)", form.btnSigning.getText().toString());

        form.btnSigning.performClick();
        SelectSigningCompany companies = shows(picker, SelectSigningCompany.class);
        assertEquals(2, companies.companyAdapter.getItemCount());
        companies.companyList.performItemClick(null, 0);
        closed(picker, companies);

        form.btnFareCode.performClick();
        SelectSigningFareCode fareCodes = shows(picker, SelectSigningFareCode.class);
        fareCodes.searchEdit.setText("送件");
        waitFor(() -> fareCodes.fareCodeAdapter.items.size() == 1);
        fareCodes.fareCodeRecycler.performItemClick(null, 0);
        closed(picker, fareCodes);
        assertEquals("F03 文件送件", form.btnFareCode.getText().toString());

        form.btnProjectMode.performClick();
        form.editFareCode.setText("新竹");
        waitFor(() -> form.editFareCode.getAdapter().getCount() == 1);
        form.editFareCode.setText(form.editFareCode.getAdapter().getItem(0).toString());

        tab.getBinding().btnComplete.performClick();
        assertEquals(app.getString(R.string.esigning_need_memo_msg), message());
        press(app.getString(R.string.understand));
        form.btnMemoMode.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the phone is on silent: the scanner doesn't beep
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001502"));
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001503"));
        assertTrue(addRider(picker, form, "0912001505").endsWith("共乘人數已達上限 2 人"));
        form.btnCarpoolDelete.performClick();
        SigningCarpoolDeleteActivity riders = shows(picker, SigningCarpoolDeleteActivity.class);
        riders.deleteList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> riders.deleteAdapter.items.size() == 1);
        riders.completeButton.performClick();
        closed(picker, riders);
        assertTrue(form.textCarpoolRiders.getText().toString().endsWith("1503"));

        tab.getBinding().btnComplete.performClick();
        closed(call, picker);
        call.callCarButton.performClick();
        press(app.getString(R.string.understand));
        waitFor(() -> call.dispatchSucceeded);
        JSONObject paid = trip("GET", ((TaxiApp) app).currentWork.getWorkId()).getJSONObject("voucher");
        assertEquals(TRADING, paid.getString("ppe_comid"));
        assertEquals("PP5001", paid.getString("id"));
        assertEquals("PJ2402 新竹廠擴建", paid.getString("prj_id"));
        assertEquals("拜訪客戶", paid.getString("pp_memo"));
        assertEquals(101, paid.getInt("taskId"));
        JSONObject account = get("http://localhost:8088/__stub/signing?tel=" + PHONE).getJSONArray("accounts").getJSONObject(0);
        assertEquals("[\"0912001503\"]", account.getJSONArray("riders").toString());
    }

    /** An e-bill link with an unknown id shows the app's message; a known one is redeemed and listed. */
    @Test
    public void aRiderRedeemsAnEbillById() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        leave(homeAtTheStation("0912001511"));
        GmapMainActivity map = (GmapMainActivity) follow(launcher("gettaxi://deeplink?page=ebqr_redeem&id=EB999999"), GmapMainActivity.class);
        // the redeem screen answers a second after the lookup
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("查無此電子簽單：EB999999", message());
        leave(map);
        map = (GmapMainActivity) follow(launcher("gettaxi://deeplink?page=ebqr_redeem&id=EB240501"), GmapMainActivity.class);
        PayMpaySigning voucher = (PayMpaySigning) next(map, 1100, PayMpaySigning.class);
        voucher.signingRecordButton.performClick();
        SigningListActivity ebills = shows(voucher, SigningListActivity.class);
        waitFor(() -> ebills.enabledItems != null);
        assertEquals("EB240501", ebills.enabledItems.get(0).getPpId());
    }

    /**
     * The rider's QR (what the rider's phone shows, as GenCorideQr makes it) is scanned from the
     * form: the scanner's camera gets a frame with the code; the form's answer is returned.
     */
    private static String addRider(PaySelectActivity picker, SigningEditFragment form, String rider) throws Exception {
        form.btnScan.performClick();
        SigningCarpoolScanQrcode scanner = shows(picker, SigningCarpoolScanQrcode.class);
        for (SurfaceHolder.Callback callback : shadowOf(scanner.previewSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scanner.previewSurface.getHolder());
        }
        Camera camera = QrcodeCameraManager.instance.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        String qr = new JSONObject().put("PpeComid", TRADING).put("RiderTel", rider).toString();
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        waitFor(scanner::isFinishing);
        closed(picker, scanner);
        String answer = message();
        press(RuntimeEnvironment.getApplication().getString(R.string.iknow));
        return answer;
    }

    /** A preview frame (NV21, its luminance first) that shows the QR code of text in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - side) / 2;
                int cy = y - (height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0x10 : 0xF0);
            }
        }
        return frame;
    }
}
