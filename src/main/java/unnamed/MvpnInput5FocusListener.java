package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public final class MvpnInput5FocusListener implements View.OnFocusChangeListener {
    public final PayMpayMvpnV2 page;

    public MvpnInput5FocusListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.mvpnInput5.setText("");
            page.newMvpnInput1.setText("");
            page.newMvpnInput2.setText("");
            page.newMvpnInput3.setText("");
            page.newMvpnInput4.setText("");
            page.newMvpnInput5.setText("");
            page.newMvpnInput6.setText("");
        }
    }
}
