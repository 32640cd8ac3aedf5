package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.History;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on a row of the black list screen asks, as the row's button does, whether to block or
 * unblock that trip's driver.
 */
public final class BlackListItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final BlackListFragment fragment;

    public BlackListItemClickListener(BlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        HistoryManager adapter = fragment.adapter;
        // Positions out of range, such as -1, are ignored instead of throwing.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        History history = adapter.items.get(position);
        // Delegates to the row button's listener, so a tap on the row and on the button ask the
        // same question.
        new BlacklistToggleListener(adapter, history).onClick(view);
    }
}
