package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on a place suggestion geocodes the place for the screen that shows it; the no-result row
 * shows the no-result notice instead.
 */
public final class AutocompleteItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final AutocompleteAddress autocompleteActivity;
    public final PlaceActivity placeActivity;

    /**
     * Exactly one of the two screens is set, and the other stays null.
     */
    public AutocompleteItemClickListener(AutocompleteAddress activity) {
        this.autocompleteActivity = activity;
        this.placeActivity = null;
    }

    public AutocompleteItemClickListener(PlaceActivity activity) {
        this.autocompleteActivity = null;
        this.placeActivity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The adapter comes from whichever screen was set.
        PlaceAutocompleteAdapter adapter = autocompleteActivity != null
                ? autocompleteActivity.autocompleteAdapter : placeActivity.autocompleteAdapter;
        // A missing adapter or a position outside the list, e.g. a tap landing after the list
        // changed, is ignored.
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        // Rows must be PlaceItem, or this cast throws.
        PlaceItem item = (PlaceItem) adapter.items.get(position);
        if (autocompleteActivity != null) {
            if (item.noResult) {
                autocompleteActivity.showNoResultDialog();
            } else {
                AutocompleteAddress.queryAddress(autocompleteActivity, item);
            }
        } else {
            if (item.noResult) {
                // The place screen also passes which target address the notice is for.
                placeActivity.showNoResultDialog(placeActivity.targetIndex);
            } else {
                PlaceActivity.searchPlace(placeActivity, item);
            }
        }
    }
}
