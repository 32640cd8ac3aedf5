/*
 * Empties the six MVPN input fields of a payment screen each time a watched view gains focus.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

public final class ClearFieldsOnFocusListener implements View.OnFocusChangeListener {
    public final PayMpayMvpnV2 activity;

    public ClearFieldsOnFocusListener(PayMpayMvpnV2 payMpayMvpnV2) {
        this.activity = payMpayMvpnV2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only gaining focus clears the fields, so losing focus leaves any typed text in place.
        if (z) {
            PayMpayMvpnV2 payMpayMvpnV2 = this.activity;
            payMpayMvpnV2.newMvpnInput5.setText("");
            payMpayMvpnV2.mvpnInput1.setText("");
            payMpayMvpnV2.mvpnInput2.setText("");
            payMpayMvpnV2.mvpnInput3.setText("");
            payMpayMvpnV2.mvpnInput4.setText("");
            payMpayMvpnV2.mvpnInput5.setText("");
        }
    }
}
