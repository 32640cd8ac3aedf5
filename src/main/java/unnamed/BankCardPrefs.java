package unnamed;

import android.content.SharedPreferences;

import com.obtetec.gettaxi.bean.PayBasicBean;

/**
 * Stores a card's id under a preference key, e.g. the default card under "id" in "BankSetting".
 */
public final class BankCardPrefs {

    private BankCardPrefs() {
    }

    public static void saveCardId(PayBasicBean card, SharedPreferences.Editor editor, String key) {
        // Only the card's id is stored. apply writes to disk in the background.
        editor.putString(key, card.getId()).apply();
    }

    public static void saveCard(PayBasicBean card, SharedPreferences.Editor editor, String key) {
        // All three methods store the same id under the given key.
        saveCardId(card, editor, key);
    }

    public static void putCard(PayBasicBean card, SharedPreferences.Editor editor, String key) {
        saveCardId(card, editor, key);
    }
}
