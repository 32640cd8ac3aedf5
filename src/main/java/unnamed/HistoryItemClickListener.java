package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on an address of the history list: the address search takes it as its answer, the place
 * screen puts it in the stop being edited (unless that stop is locked).
 */
public final class HistoryItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final AutocompleteAddress autocompleteActivity;
    public final PlaceActivity placeActivity;

    public HistoryItemClickListener(AutocompleteAddress activity) {
        this.autocompleteActivity = activity;
        this.placeActivity = null;
    }

    public HistoryItemClickListener(PlaceActivity activity) {
        this.autocompleteActivity = null;
        this.placeActivity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Exactly one activity is set, chosen by the constructor used. The search takes its
        // adapter from its list view; the place screen takes its own field.
        AddressAdapter adapter = autocompleteActivity != null
                ? (AddressAdapter) autocompleteActivity.historyList.getAdapter() : placeActivity.historyAdapter;
        // A missing adapter, a stale position or -1 ends the tap.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        Address address = adapter.getItem(position).address;
        if (address == null) {
            return;
        }
        if (autocompleteActivity != null) {
            autocompleteActivity.applyAddress(address);
        } else if (!placeActivity.isLockedPoint(placeActivity.targetIndex)) {
            placeActivity.setPointAddress(placeActivity.targetIndex, address);
            // After the stop has changed, the locks are applied again.
            placeActivity.applyLocks();
        }
    }
}
