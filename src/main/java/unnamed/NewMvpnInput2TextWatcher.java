package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class NewMvpnInput2TextWatcher implements TextWatcher {
    public final PayMpayMvpnV2 page;

    public NewMvpnInput2TextWatcher(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 1) {
            page.newMvpnInput3.requestFocus();
        } else if (s.length() > 1) {
            // A pasted or fast-typed run keeps its first digit here and passes the rest on.
            page.newMvpnInput2.setText(s.subSequence(0, 1));
            page.newMvpnInput3.setText(s.subSequence(1, s.length()));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
