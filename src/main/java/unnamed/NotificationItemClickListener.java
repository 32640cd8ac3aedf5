package unnamed;

import android.view.View;

import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on a notification row selects it, showing its message; a tap on the selected row hides
 * it again.
 */
public final class NotificationItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final NotificationLogFragment fragment;

    public NotificationItemClickListener(NotificationLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        NotificationLogAdapter adapter = fragment.getAdapter();
        // With no adapter yet, the tap is ignored.
        if (adapter == null) {
            return;
        }
        // A tap on the open row closes it (-1), and any other tap moves the selection, so at most
        // one row is open.
        adapter.selectedPosition = adapter.selectedPosition == position ? -1 : position;
        // A full refresh rebinds both the row that was open and the one that opens now.
        adapter.notifyDataSetChanged();
    }
}
