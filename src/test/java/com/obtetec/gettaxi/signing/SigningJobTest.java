package com.obtetec.gettaxi.signing;

import static com.obtetec.gettaxi.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.pay.PayMpaySigning;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SigningJobTest {
    @Test
    public void explore() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001501");
        PayMpaySigning voucher = (PayMpaySigning) follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=24681357"), PayMpaySigning.class);
        Intent i = opened(voucher);
        System.out.println("TRY opened " + i);
        Activity auth = open(i);
        System.out.println("TRY auth " + auth);
        Intent j = opened(auth);
        System.out.println("TRY opened2 " + j);
        Activity openStep = open(j);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("TRY dialog " + ShadowDialog.getLatestDialog());
        System.out.println("TRY server " + get("http://localhost:8088/__stub/signing?tel=0912001501"));
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        call.payMethodButton.performClick();
        Intent p = opened(call);
        System.out.println("TRY pay " + p);
        Activity pay = open(p);
        unnamed.PaymentMethodFragment voucherTab = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.PaymentMethodFragment) voucherTab = (unnamed.PaymentMethodFragment) f;
        }
        System.out.println("TRY voucher page " + voucherTab.getBinding().viewPager.getCurrentItem() + " tabs " + voucherTab.getBinding().tabLayout.getTabCount());
        final unnamed.SigningEditFragment form = voucherTab.getSelectionState();
        waitFor(() -> form.isAdded() && form.signing != null);
        System.out.println("TRY form signing " + form.btnSigning.getText() + " fare " + form.fareCodes + " carpool " + form.layoutCarpool.getVisibility() + " riders " + form.textCarpoolRiders.getText() + " memo " + form.memoValues);
        waitFor(() -> form.fareCodes != null);
        System.out.println("TRY fare " + form.fareCodes.size() + " btn " + form.btnFareCode.getText() + " mode " + form.btnProjectMode.getText());

    }
}
