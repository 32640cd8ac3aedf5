/*
 * Watches the place search text: every edit clears the first entry of the activity's points. Then
 * it either highlights the target point, shows autocomplete and searches for the typed text, or
 * hides autocomplete when the field becomes empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.callcar.PlaceActivity;

public final class PlaceSearchWatcher implements TextWatcher {

    public final PlaceActivity activity;

    public PlaceSearchWatcher(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for every edit, including one that empties the field.
        activity.points.set(0, null);
        if (s.length() > 0) {
            activity.highlightPoint(activity.targetIndex);
            activity.showAutocomplete(true);
            PlaceAutocompleteAdapter requester = activity.autocompleteAdapter;
            String query = s.toString();
            // Searches for the same target index highlighted above, with the full current text.
            requester.search(activity.targetIndex, query);
        } else {
            activity.showAutocomplete(false);
        }
    }
}
