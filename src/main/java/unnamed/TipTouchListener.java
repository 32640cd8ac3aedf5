package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.Rating;

/**
 * Picks the tapped preset tip on the rating screen. A tap on the chosen amount again clears it.
 * Nothing happens once the tip list is disabled (a tip was already given).
 */
public final class TipTouchListener implements RecyclerView.OnItemTouchListener {
    public final Rating rating;
    public final GestureDetector detector;

    public TipTouchListener(Rating rating) {
        this.rating = rating;
        this.detector = new GestureDetector(rating, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A disabled list ignores taps; the detector reports only single tap-ups, so scrolling
        // passes through.
        if (!rv.isEnabled() || !detector.onTouchEvent(e)) {
            return false;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        int position = rv.getChildAdapterPosition(child);
        TipAdapter adapter = rating.tipAdapter;
        // Without an adapter the list is not set up yet, so the tap is left to the list.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // spareValue follows the choice: 0 when the amount is cleared, otherwise the tapped
        // amount.
        if (adapter.selectedIndex == position) {
            adapter.selectedIndex = -1;
            rating.spareValue = 0;
        } else {
            adapter.selectedIndex = position;
            rating.spareValue = adapter.getItem(position);
        }
        adapter.notifyDataSetChanged();
        // The pay method row shows only for a positive tip, so clearing the choice hides it again.
        rating.payMethodLayout.setVisibility(rating.spareValue > 0 ? View.VISIBLE : View.GONE);
        // Choosing or clearing a preset resets the custom button to its default label.
        rating.tipsCustomButton.setText(rating.app.getString(R.string.rating_give_tips_custom));
        return true;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
