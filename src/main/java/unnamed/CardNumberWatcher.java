package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Groups the card number as it is typed (4-6-5 for American Express, numbers starting 34 or 37,
 * 4-4-4-4 otherwise) and refreshes the complete button.
 */
public final class CardNumberWatcher implements TextWatcher {
    public final PayNewCreditCard activity;
    private boolean formatting;

    public CardNumberWatcher(PayNewCreditCard activity) {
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
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        boolean amex = digits.startsWith("34") || digits.startsWith("37");
        int max = amex ? 15 : 16;
        if (digits.length() > max) {
            digits = digits.substring(0, max);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (amex ? (i == 4 || i == 10) : i % 4 == 0)) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
        activity.updateSubmitState();
    }
}
