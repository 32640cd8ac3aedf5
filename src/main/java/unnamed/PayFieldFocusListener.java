/*
 * Clears every MVPN payment input whenever the watched field gains focus, so the user re-enters
 * the values from empty.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

public final class PayFieldFocusListener implements View.OnFocusChangeListener {
    public final PayMpayMvpnV2 payActivity;

    public PayFieldFocusListener(PayMpayMvpnV2 activity) {
        this.payActivity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so text typed before leaving the field is kept.
        if (hasFocus) {
            PayMpayMvpnV2 activity = this.payActivity;
            // Six fields are cleared: newMvpnInput4 plus mvpnInput1 through mvpnInput5.
            activity.newMvpnInput4.setText("");
            activity.mvpnInput1.setText("");
            activity.mvpnInput2.setText("");
            activity.mvpnInput3.setText("");
            activity.mvpnInput4.setText("");
            activity.mvpnInput5.setText("");
        }
    }
}
