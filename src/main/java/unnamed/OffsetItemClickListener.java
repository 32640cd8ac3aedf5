package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.callcar.OffsetFragment;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Picks the tapped offset and marks it in the list. On the trip's offset screen the choice is sent
 * for the work at once; on the pay-select page it waits for the confirm button.
 */
public final class OffsetItemClickListener implements ClickableRecyclerView.OnItemClickListener {
    /**
     * Exactly one of these two is non-null, as chosen by the constructor used.
     */
    public final OffsetFragment offsetFragment;
    public final PaymentSelectFragment selectFragment;

    public OffsetItemClickListener(OffsetFragment fragment) {
        this.offsetFragment = fragment;
        this.selectFragment = null;
    }

    public OffsetItemClickListener(PaymentSelectFragment fragment) {
        this.offsetFragment = null;
        this.selectFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, int viewId) {
        if (offsetFragment != null) {
            // Taps outside the list, or before the list exists, are ignored.
            if (offsetFragment.offsets == null || position < 0 || position >= offsetFragment.offsets.size()) {
                return;
            }
            offsetFragment.selectedOffset = offsetFragment.offsets.get(position);
            offsetFragment.adapter.setSelectedOffset(offsetFragment.selectedOffset.getId());
            offsetFragment.adapter.notifyDataSetChanged();
            // The choice goes out on the tap itself, because this screen has no confirm step.
            OffsetFragment.requestOffsets(offsetFragment);
            return;
        }
        // selectFragment is non-null here, because offsetFragment was null.
        if (selectFragment.getOffsets() == null || position < 0 || position >= selectFragment.getOffsets().size()) {
            return;
        }
        Offset offset = selectFragment.getOffsets().get(position);
        selectFragment.setSelectedOffset(offset);
        // The adapter may be absent, but the pick stays on the fragment either way.
        OffsetAdapter adapter = (OffsetAdapter) selectFragment.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setSelectedOffset(offset.getId());
            adapter.notifyDataSetChanged();
        }
    }
}
