/*
 * Clears the six MVPN entry fields on PayMpayMvpnV2 whenever the view it is attached to gains
 * focus.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

public final class ClearFieldsOnFocusListener2 implements View.OnFocusChangeListener {
    public final PayMpayMvpnV2 page;

    public ClearFieldsOnFocusListener2(PayMpayMvpnV2 payMpayMvpnV2) {
        this.page = payMpayMvpnV2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        PayMpayMvpnV2 payMpayMvpnV2 = this.page;
        // Only gaining focus clears; losing focus leaves the fields as they are. newMvpnInput6 is
        // cleared first, then mvpnInput1 to mvpnInput5.
        if (z) {
            payMpayMvpnV2.newMvpnInput6.setText("");
            payMpayMvpnV2.mvpnInput1.setText("");
            payMpayMvpnV2.mvpnInput2.setText("");
            payMpayMvpnV2.mvpnInput3.setText("");
            payMpayMvpnV2.mvpnInput4.setText("");
            payMpayMvpnV2.mvpnInput5.setText("");
        }
    }
}
