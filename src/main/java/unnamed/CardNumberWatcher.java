package unnamed;

import android.text.Editable;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Groups the card number as it is typed (4-6-5 for American Express, numbers starting 34 or 37,
 * 4-4-4-4 otherwise) and refreshes the complete button.
 */
public final class CardNumberWatcher extends CardFieldWatcher {
    public CardNumberWatcher(PayNewCreditCard activity) {
        super(activity);
    }

    @Override
    protected String format(Editable s) {
        // Spaces and other non-digits are stripped first, so pasted or re-edited text is regrouped
        // from scratch.
        String digits = s.toString().replaceAll("[^0-9]", "");
        boolean amex = digits.startsWith("34") || digits.startsWith("37");
        int max = amex ? 15 : 16;
        // Digits past 15 (American Express) or 16 are dropped.
        if (digits.length() > max) {
            digits = digits.substring(0, max);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "378282246310005" becomes "3782 822463 10005"; "4111111111111111" becomes
            // "4111 1111 1111 1111".
            if (i > 0 && (amex ? (i == 4 || i == 10) : i % 4 == 0)) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }
}
