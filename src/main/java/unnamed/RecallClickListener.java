package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Picks how the rider wants to be answered on the rating screen; a way that is switched off (such
 * as email without an address) cannot be picked, and a read-only rating keeps its choice.
 */
public final class RecallClickListener implements ClickableRecyclerView.ItemClickListener {
    public final Rating rating;

    public RecallClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A read-only rating, a missing list or a position outside it leaves the choice unchanged.
        if (rating.readOnly || rating.responseMethods == null || position < 0 || position >= rating.responseMethods.size()) {
            return;
        }
        LabeledValue item = rating.responseMethods.get(position);
        if (!item.enabled) {
            return;
        }
        // The rating's choice and the adapter's highlight are set together so they never differ;
        // the full refresh clears the old highlight.
        rating.recallId = item.key;
        rating.recallAdapter.selectedValue = rating.recallId;
        rating.recallAdapter.notifyDataSetChanged();
    }
}
