/*
 * Keeps the card editor's default box from being unticked on the card that is already the default.
 * The click is checked against the id saved under "id" in "BankSetting", which
 * CompleteClickListener writes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.obtetec.gettaxi.pay.PayEditCreditCard;

/**
 * The default-card box of the card editor. The current default card cannot be unticked here, since
 * there is always one default; another card becomes the default by ticking it and saving.
 */
public final class DefaultCardCheckListener implements View.OnClickListener {
    public final PayEditCreditCard activity;

    public DefaultCardCheckListener(PayEditCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String defaultId = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("id", "");
        // The click listener runs after the box has toggled, so isChecked() being false means the
        // user just unticked it. It is ticked again only when the editor's card id matches the
        // saved default. A null card leaves the box as the user set it.
        if (!activity.defaultCardCheckBox.isChecked() && activity.card != null
                && defaultId.equals(activity.card.getId())) {
            activity.defaultCardCheckBox.setChecked(true);
        }
    }
}
