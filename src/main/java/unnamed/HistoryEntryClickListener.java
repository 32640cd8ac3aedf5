package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.HistorySimplify;

/**
 * A tap on a recent address hands that address to the listener set on the history view; without
 * one, or for an entry without an address, nothing happens.
 */
public final class HistoryEntryClickListener implements com.obtetec.util.ClickableRecyclerView.ItemClickListener {
    public final HistorySimplify view;

    public HistoryEntryClickListener(HistorySimplify view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(View itemView, int position) {
        AddressAdapter adapter = view.historyAdapter;
        // A stale position or -1 from a changed list is out of range, so the tap is dropped.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        Address address = adapter.getItem(position).address;
        // An entry without an address, or a missing listener, ends the tap with nothing done.
        if (address != null && view.historyClickListener != null) {
            view.historyClickListener.onHistoryClick(address);
        }
    }
}
