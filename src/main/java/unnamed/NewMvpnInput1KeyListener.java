package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput1KeyListener implements View.OnKeyListener {
    public final PayMpayMvpnV2 page;

    public NewMvpnInput1KeyListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && page.newMvpnInput1.getText().length() == 0) {
            page.mvpnInput5.requestFocus();
            page.mvpnInput5.setText("");
            return true;
        }
        return false;
    }
}
