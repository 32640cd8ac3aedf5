package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.menu.TravelHelpActivity;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on a past trip opens the travel help page for it, as request 90; a deleted trip opens
 * nothing.
 */
public final class HistoryTripClickListener implements ClickableRecyclerView.ItemClickListener {
    public final HistoryListFragment fragment;

    public HistoryTripClickListener(HistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        TravelHistoryAdapter adapter = fragment.adapter;
        // A stale position or -1 is ignored.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Every item of the adapter must be a History, or this cast fails.
        History history = (History) adapter.items.get(position);
        if (history.isHide()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), TravelHelpActivity.class);
        Bundle bundle = new Bundle();
        // The whole trip is passed as a Serializable extra under "history", so History has to stay
        // Serializable.
        bundle.putSerializable("history", history);
        intent.putExtras(bundle);
        // The activity is started from the fragment, so the fragment's onActivityResult receives
        // request code 90.
        fragment.startActivityForResult(intent, 90);
    }
}
