package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/**
 * Typing in the address search: an empty field shows the favorites and history again; other text
 * starts a place search once typing pauses ({@link SearchDelayTask}).
 */
public final class AddressTextWatcher implements TextWatcher {
    public final AutocompleteAddress activity;

    public AddressTextWatcher(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any pending search is cancelled first, so only the latest text can start one.
        if (activity.delayTask != null) {
            activity.delayTask.cancel();
            activity.delayTask = null;
        }
        String text = editable.toString().trim();
        if (text.length() == 0) {
            activity.setListVisible(false);
            return;
        }
        // Text equal to the selected address's label (locale display when non-empty, else display)
        // keeps the selection and starts no search.
        if (activity.selectedAddress != null && text.equals(activity.selectedAddress.getLocaleDisplay().length() > 0
                ? activity.selectedAddress.getLocaleDisplay() : activity.selectedAddress.getDisplay())) {
            return;
        }
        // Any other edit drops the selection before the delayed search is scheduled.
        activity.selectedAddress = null;
        activity.delayTask = new SearchDelayTask(activity, text);
        activity.delayTask.start();
    }
}
