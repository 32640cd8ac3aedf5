/*
 * One click handler serves three screens: whichever constructor was used decides which object host
 * holds, and onClick picks its branch from that object's runtime type. Only the card-editor branch
 * touches storage. It writes the card through PayDbManager and may write the "BankSetting"
 * preference that DefaultCardCheckListener reads back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.obtetec.gettaxi.callcar.MessageFragment;
import com.obtetec.gettaxi.pay.PayEditCreditCard;

/**
 * Complete button. On the card editor it saves the card's note and, when ticked, makes it the
 * default card, then returns 11, on which the card list reloads. On the message fragment it closes
 * the fragment and confirms.
 */
public final class CompleteClickListener implements View.OnClickListener {
    /**
     * Typed as Object because it can hold any of the three hosts. Only the constructors set it, so
     * exactly one instanceof branch in onClick matches.
     */
    public final Object host;

    public CompleteClickListener(PayEditCreditCard activity) {
        this.host = activity;
    }

    public CompleteClickListener(MessageFragment fragment) {
        this.host = fragment;
    }

    public CompleteClickListener(BookingTourReserveFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (host instanceof BookingTourReserveFragment) {
            // The tour reserve page books from each car type's own button; its done button closes
            // the page.
            ((BookingTourReserveFragment) host).popBackStackOrFinish();
            return;
        }
        if (host instanceof MessageFragment) {
            // The message fragment closes and hands the confirmation to its listener.
            MessageFragment fragment = (MessageFragment) host;
            // The fragment is popped first and the listener is told afterwards. The confirmation
            // therefore runs after the message has been removed from the screen.
            fragment.popBackStackOrFinish();
            if (fragment.listener != null) {
                fragment.listener.onConfirm();
            }
            return;
        }
        if (host instanceof PayEditCreditCard) {
            PayEditCreditCard activity = (PayEditCreditCard) host;
            // The note is trimmed, so a note of only spaces is stored as an empty string. The card
            // object is updated in memory before it is written.
            activity.card.setMemoInfo(activity.commentEdit.getText().toString().trim());
            PayDbManager dbManager = new PayDbManager(activity);
            // The database must be opened before updateCard and closed after it. Each click opens
            // and closes its own connection.
            dbManager.open();
            dbManager.updateCard(activity.card);
            dbManager.close();
            if (activity.defaultCardCheckBox.isChecked()) {
                // The card id goes under "id" in "BankSetting", the same key
                // DefaultCardCheckListener compares against. An unticked box leaves the previous
                // default in place.
                PrefUtils.putString(activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE), "id", activity.card.getId());
            }
            // The caller waits for result code 11 to reload its card list. The activity finishes
            // only after the result is set.
            activity.setResult(11);
            activity.finish();
        }
    }
}
