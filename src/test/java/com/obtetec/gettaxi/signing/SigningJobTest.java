package com.obtetec.gettaxi.signing;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.Signing.SelectSigningCompany;
import com.obtetec.gettaxi.Signing.SelectSigningFareCode;
import com.obtetec.gettaxi.Signing.SigningCarpoolDeleteActivity;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.Signing.SigningListActivity;
import com.obtetec.gettaxi.Steps;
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
import unnamed.SigningEditFragment;

@RunWith(RobolectricTestRunner.class)
public class SigningJobTest {
    private static final String PHONE = "0912001501";
    /**
     * TRADING is the company id used in the links, in the scanned QR and in the paid voucher.
     */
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

        PayMpaySigning voucher = openByLink();
        seen("signing-voucher", voucher.openESigningButton, voucher.signingRecordButton);
        tap("signing-voucher-open", voucher.openESigningButton);
        MenuPayOpenSigning byId = shows(voucher, MenuPayOpenSigning.class);
        seen("signing-open-by-id", byId.editMemberId, byId.btnComplete);
        // With the member id still empty, completing shows the new-company message and opens
        // nothing.
        tap("signing-open-by-id-complete", byId.btnComplete);
        assertEquals(app.getString(R.string.menu_pay_setting_new_company_msg), message());
        press(app.getString(R.string.ok));
        byId.editMemberId.setText("11111111");
        tap("signing-open-by-id-complete", byId.btnComplete);
        assertEquals("查無此企業代號：11111111", message());
        press(app.getString(R.string.ok));
        byId.editMemberId.setText("13572468");
        tap("signing-open-by-id-complete", byId.btnComplete);
        // A known company id starts the member step as a new activity. The run waits for that
        // start before it takes the step.
        waitFor(() -> shadowOf(byId).peekNextStartedActivity() != null);
        MenuOpenSigningNotTelOpen member = shows(byId, MenuOpenSigningNotTelOpen.class);
        seen("signing-open-member", member.editMemberId, member.btnComplete);
        member.editMemberId.setText("E9001");
        tap("signing-open-member-complete", member.btnComplete);
        assertEquals("員工編號 E9001 不在中正文具行的名單中。", message());
        press(app.getString(R.string.ok));
        // A rejected employee id keeps the member step open for another try.
        assertFalse(member.isFinishing());
        member.editMemberId.setText("E1001");
        tap("signing-open-member-complete", member.btnComplete);
        assertTrue(message().startsWith("已開通中正文具行的企業簽單"));
        press(app.getString(R.string.ok));
        closed(byId, member);
        closed(voucher, byId);

        // This company is already open. The auth list shows both accounts, and the open step
        // reports that it is already opened.
        voucher = (PayMpaySigning) follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=" + TRADING), PayMpaySigning.class);
        MenuPaySigningAuth opened = shows(voucher, MenuPaySigningAuth.class);
        waitFor(() -> opened.listAuth.getAdapter() != null);
        assertEquals(2, opened.listAuth.getAdapter().getCount());
        seen("signing-auth", opened.listAuth.getChildAt(0), opened.listAuth.getChildAt(1));
        shows(opened, MenuPayOpenSigning.class);
        assertEquals("您已開通信義貿易股份有限公司的企業簽單。", message());
        MenuSigning accounts = (MenuSigning) follow(launcher("gettaxi://deeplink?page=prepay_signing"), MenuSigning.class);
        PaySigningFragment listed = (PaySigningFragment) accounts.getSupportFragmentManager().getFragments().stream()
                .filter(PaySigningFragment.class::isInstance).findFirst().get();
        waitFor(() -> listed.signingList.getAdapter() != null);
        assertEquals(2, listed.signingList.getAdapter().getItemCount());
        waitFor(() -> listed.signingList.getChildCount() == 2);
        seen("signing-accounts", listed.signingList.getChildAt(0), listed.signingList.getChildAt(1));
        leave(accounts);

        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        tap("call-pay-method", call.payMethodButton);
        PaySelectActivity picker = shows(call, PaySelectActivity.class);
        PaymentMethodFragment tab = companyTab(picker);
        SigningEditFragment form = tab.getSelectionState();
        // The account number comes from the server, so the button text can be matched as "name
        // (number)".
        String number = get("http://localhost:8088/__stub/signing?tel=" + PHONE).getJSONArray("accounts").getJSONObject(0).getString("id");
        assertEquals("信義貿易股份有限公司 (" + number + ")", form.btnSigning.getText().toString());
        for (View button : new View[] {form.btnSigning, form.btnFareCode, form.btnProjectMode, form.btnMemoMode, form.btnScan, form.btnCarpoolDelete}) {
            seen("company-tab-" + button.getResources().getResourceEntryName(button.getId()), button); // the form scrolls: one at a time
        }

        tap("company-tab-signing", form.btnSigning);
        SelectSigningCompany companies = shows(picker, SelectSigningCompany.class);
        assertEquals(2, companies.companyAdapter.getItemCount());
        waitFor(() -> companies.companyList.getChildCount() == 2);
        seen("signing-companies", companies.companyList.getChildAt(0), companies.companyList.getChildAt(1));
        tap("signing-companies-row", companies.companyList.findViewHolderForAdapterPosition(0).itemView);
        closed(picker, companies);

        tap("company-tab-fare-code", form.btnFareCode);
        SelectSigningFareCode fareCodes = shows(picker, SelectSigningFareCode.class);
        fareCodes.searchEdit.setText("送件");
        // The search narrows the fare codes to one. Both the adapter and the laid-out rows are
        // waited for before row 0 is tapped.
        waitFor(() -> fareCodes.fareCodeAdapter.items.size() == 1);
        waitFor(() -> fareCodes.fareCodeRecycler.getChildCount() == 1);
        seen("signing-fare-codes", fareCodes.searchEdit, fareCodes.fareCodeRecycler.getChildAt(0));
        tap("signing-fare-codes-row", fareCodes.fareCodeRecycler.findViewHolderForAdapterPosition(0).itemView);
        closed(picker, fareCodes);
        assertEquals("F03 文件送件", form.btnFareCode.getText().toString());

        tap("company-tab-project-mode", form.btnProjectMode);
        form.editFareCode.setText("新竹");
        waitFor(() -> form.editFareCode.getAdapter().getCount() == 1);
        // The only suggestion is put into the field, which makes it the project later sent as
        // prj_id.
        form.editFareCode.setText(form.editFareCode.getAdapter().getItem(0).toString());

        seen("company-tab", form.textTitle, tab.getBinding().btnComplete); // the form's last view
        // Completing without a memo is refused. A memo is then picked as the first item of the
        // dialog.
        tap("company-tab-complete", tab.getBinding().btnComplete);
        assertEquals(app.getString(R.string.esigning_need_memo_msg), message());
        press(app.getString(R.string.understand));
        tap("company-tab-memo-mode", form.btnMemoMode);
        tap("company-tab-memos", ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(0));

        // The camera permission is granted before the first scan, which opens the camera preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001502"));
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001503"));
        // A third rider is refused, because the message puts the carpool limit at 2.
        assertTrue(addRider(picker, form, "0912001505").endsWith("共乘人數已達上限 2 人"));
        tap("company-tab-carpool-delete", form.btnCarpoolDelete);
        SigningCarpoolDeleteActivity riders = shows(picker, SigningCarpoolDeleteActivity.class);
        waitFor(() -> riders.deleteList.getChildCount() == 2);
        seen("signing-carpool-delete", riders.deleteList.getChildAt(0).findViewById(R.id.btn_delete), riders.completeButton);
        // The first rider is deleted, which leaves only 0912001503, as checked on the form and at
        // the server.
        tap("signing-carpool-delete-row", riders.deleteList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        waitFor(() -> riders.deleteAdapter.items.size() == 1);
        tap("signing-carpool-delete-complete", riders.completeButton);
        closed(picker, riders);
        assertTrue(form.textCarpoolRiders.getText().toString().endsWith("1503"));

        tap("company-tab-complete", tab.getBinding().btnComplete);
        closed(call, picker);
        tap("call-call-car", call.callCarButton);
        press(app.getString(R.string.understand));
        waitFor(() -> call.dispatchSucceeded);
        // The trip is looked up by the current work's id, and its voucher must carry every choice
        // made on the form.
        JSONObject paid = trip("GET", ((TaxiApp) app).currentWork.getWorkId()).getJSONObject("voucher");
        assertEquals(TRADING, paid.getString("ppe_comid"));
        assertEquals(number, paid.getString("id"));
        assertEquals("PJ2402 新竹廠擴建", paid.getString("prj_id"));
        assertEquals("拜訪客戶", paid.getString("pp_memo"));
        assertEquals(101, paid.getInt("taskId"));
        JSONObject account = get("http://localhost:8088/__stub/signing?tel=" + PHONE).getJSONArray("accounts").getJSONObject(0);
        assertEquals("[\"0912001503\"]", account.getJSONArray("riders").toString());
    }

    /** An e-bill link with an unknown id shows the app's message; a known one is redeemed and listed. */
    @Test
    public void aRiderRedeemsAnEbillById() throws Exception {
        leave(homeAtTheStation("0912001511"));
        GmapMainActivity map = (GmapMainActivity) follow(launcher("gettaxi://deeplink?page=ebqr_redeem&id=EB999999"), GmapMainActivity.class);
        // the redeem screen answers a second after the lookup
        waitFor(() -> {
            // Each check moves the main looper on by 100 ms, so the screen's one-second delay
            // passes inside the wait.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("查無此電子簽單：EB999999", message());
        leave(map);
        map = (GmapMainActivity) follow(launcher("gettaxi://deeplink?page=ebqr_redeem&id=EB240501"), GmapMainActivity.class);
        // the controller opens the home once more with the link's data: that second home is passed over
        while (opened(map) != null) {
            ShadowLooper.idleMainLooper();
        }
        PayMpaySigning voucher = (PayMpaySigning) next(map, 1100, PayMpaySigning.class);
        tap("signing-voucher-records", voucher.signingRecordButton);
        SigningListActivity ebills = shows(voucher, SigningListActivity.class);
        waitFor(() -> ebills.enabledItems != null);
        seen("signing-ebills", ebills.tabLayout, ebills.viewPager);
        assertEquals("EB240501", ebills.enabledItems.get(0).getPpId());
    }

    /** A rider who is already in the account's carpool list and is scanned again is offered to be taken off. */
    @Test
    public void aListedRiderScannedAgainIsTakenOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GmapMainActivity home = homeAtTheStation("0912001521");
        leave(home);
        leave(openByLink());
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        tap("call-pay-method", call.payMethodButton);
        PaySelectActivity picker = shows(call, PaySelectActivity.class);
        SigningEditFragment form = companyTab(picker).getSelectionState();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001522"));
        assertEquals(app.getString(R.string.esigning_bill_carpool_add_success), addRider(picker, form, "0912001523"));
        // Scanning a listed rider again brings up the in-list message instead of adding the rider
        // a second time.
        scan(picker, form, "0912001522");
        assertEquals(app.getString(R.string.esigning_bill_carpool_in_list), message());
        press(app.getString(R.string.esigning_bill_carpool_in_list_remove));
        // Choosing removal shrinks the form's list to one, and the server's list follows.
        waitFor(() -> form.carpoolRiderTels.size() == 1);
        JSONObject account = get("http://localhost:8088/__stub/signing?tel=0912001521").getJSONArray("accounts").getJSONObject(0);
        assertEquals("[\"0912001523\"]", account.getJSONArray("riders").toString());
    }

    /** The company that opens by phone is opened from its link: the voucher screen, the auth status, the open step. */
    private static PayMpaySigning openByLink() throws Exception {
        PayMpaySigning voucher = (PayMpaySigning) follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=" + TRADING), PayMpaySigning.class);
        MenuPaySigningAuth auth = shows(voucher, MenuPaySigningAuth.class);
        waitFor(() -> auth.textNoneSigning.getVisibility() == View.VISIBLE);
        MenuPayOpenSigning open = shows(auth, MenuPayOpenSigning.class);
        assertTrue(message(), message().startsWith("已開通信義貿易股份有限公司的企業簽單"));
        press(RuntimeEnvironment.getApplication().getString(R.string.ok));
        closed(auth, open);
        closed(voucher, auth);
        return voucher;
    }

    /** The pay select's company tab, once its form has the account, its fare codes and memo options. */
    private static PaymentMethodFragment companyTab(PaySelectActivity picker) throws Exception {
        PaymentMethodFragment tab = (PaymentMethodFragment) picker.getSupportFragmentManager().getFragments().stream()
                .filter(PaymentMethodFragment.class::isInstance).findFirst().get();
        SigningEditFragment form = tab.getSelectionState();
        // All four must hold before any button is touched: the form is added, and the account,
        // fare codes and memo values are loaded.
        waitFor(() -> form.isAdded() && form.signing != null && form.fareCodes != null && form.memoValues != null);
        return tab;
    }

    /**
     * The form's scan button opens the scanner, whose camera reads the rider's QR (what the rider's
     * phone shows, as GenCorideQr makes it).
     */
    private static void scan(PaySelectActivity picker, SigningEditFragment form, String rider) throws Exception {
        // the phone is on silent: the scanner doesn't beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        tap("company-tab-scan", form.btnScan);
        SigningCarpoolScanQrcode scanner = shows(picker, SigningCarpoolScanQrcode.class);
        // The preview surface is created first so the scanner's camera is running when the QR is
        // fed to it.
        surfaceCreated(scanner.previewSurface);
        // The QR is JSON with PpeComid and RiderTel. Its company is TRADING, the account the form
        // pays with.
        Steps.scan(scanner, qr(new JSONObject().put("PpeComid", TRADING).put("RiderTel", rider).toString()));
        closed(picker, scanner);
    }

    /** The rider is scanned in; the form's answer is returned. */
    private static String addRider(PaySelectActivity picker, SigningEditFragment form, String rider) throws Exception {
        scan(picker, form, rider);
        // The message is read before the dialog is dismissed, because pressing the button closes
        // it.
        String answer = message();
        press(RuntimeEnvironment.getApplication().getString(R.string.iknow));
        return answer;
    }
}
