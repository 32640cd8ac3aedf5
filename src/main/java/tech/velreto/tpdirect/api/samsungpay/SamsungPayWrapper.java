/*
 * Checks whether Samsung Pay can be used on this device for an in-app payment partner. The
 * SamsungPay client is built on the first getSamsungPayStatus, from partner info with the in-app
 * service type unless setPartnerInfo supplied other partner info first. Each status call then
 * creates a new SamsungPayStatusListener, which posts the result as an event.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public class SamsungPayWrapper {
    private final String partnerId;
    private PartnerInfo partnerInfo;
    private SamsungPay samsungPay;
    private SamsungPayStatusListener statusListener;
    private final Context context;

    public SamsungPayWrapper(@NonNull String partnerId, @NonNull Context context) {
        this.partnerId = partnerId;
        this.context = context;
    }

    private void createPartnerInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());

        setPartnerInfo(new PartnerInfo(this.partnerId, bundle));
    }

    private void initSamsungPay() {
        if (this.partnerInfo == null) {
            createPartnerInfo();
        }

        samsungPay = new SamsungPay(this.context, this.partnerInfo);
    }

    public void getSamsungPayStatus() {
        if (this.samsungPay == null) {
            initSamsungPay();
        }
        statusListener = new SamsungPayStatusListener(samsungPay);
        samsungPay.getSamsungPayStatus(statusListener);
    }

    public void gotoUpdatePage() {
        // Needs samsungPay to be built already, which happens only in getSamsungPayStatus.
        samsungPay.goToUpdatePage();
    }

    /**
     * Takes effect only if called before the first status check, because initSamsungPay reads
     * partnerInfo just once.
     */
    public void setPartnerInfo(PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }
}
