package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public final class NewMvpnInput2FocusListener implements View.OnFocusChangeListener {
    public final PayMpayMvpnV2 page;

    public NewMvpnInput2FocusListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.newMvpnInput2.setText("");
            page.mvpnInput1.setText("");
            page.mvpnInput2.setText("");
            page.mvpnInput3.setText("");
            page.mvpnInput4.setText("");
            page.mvpnInput5.setText("");
        }
    }
}
