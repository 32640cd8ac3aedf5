/*
 * Handles a tap on a row of the tip fragment's list. It records the tapped index as the selection
 * in both the adapter and the fragment.
 */
package unnamed;

import android.view.View;

import com.obtetec.util.ClickableRecyclerView;

public final class ItemClickListener2 implements ClickableRecyclerView.ItemClickListener {
    public final AddTipFragment owner;

    public ItemClickListener2(AddTipFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int index) {
        AddTipFragment fragment = this.owner;
        OptionGridAdapter adapter = fragment.adapter;
        // notifyDataSetChanged rebinds every row against the new selectedPosition, not just the
        // tapped one.
        adapter.selectedPosition = index;
        adapter.notifyDataSetChanged();
        // The fragment keeps its own copy of the index, alongside the adapter's selectedPosition.
        fragment.selectedIndex = index;
        switch (fragment.mode) {
            case 1:
                Object item = fragment.adapter.items.get(index);
                break;
            case 2:
                Object item2 = fragment.adapter.items.get(index);
                break;
            default:
        }
    }
}
