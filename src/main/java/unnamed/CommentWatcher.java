package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Refreshes the complete button as the card note changes.
 */
public final class CommentWatcher implements TextWatcher {
    public final PayNewCreditCard activity;

    public CommentWatcher(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
