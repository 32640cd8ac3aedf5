package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput2KeyListener implements View.OnKeyListener {
    public final PayMpayMvpnV2 page;

    public NewMvpnInput2KeyListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && page.newMvpnInput2.getText().length() == 0) {
            page.newMvpnInput1.requestFocus();
            page.newMvpnInput1.setText("");
            return true;
        }
        return false;
    }
}
