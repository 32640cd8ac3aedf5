package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the tapped tip amount on the travel help form: the adapter draws it selected and the form
 * keeps its index. Taps are ignored once a tip was paid for the trip.
 */
public final class TipItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final TravelHelpFragment fragment;
    public final GestureDetector detector;

    public TipItemTouchListener(TravelHelpFragment fragment) {
        this.fragment = fragment;
        // The detector reports only single tap-ups, so drags and scrolls pass through to the list.
        this.detector = new GestureDetector(fragment.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (!detector.onTouchEvent(event)) {
            return false;
        }
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A history with a positive tip locks the choice; a null history leaves it open.
        if (child == null || (fragment.history != null && fragment.history.getTips() > 0)) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // The fragment and the adapter hold the same index; both must be set so the drawn choice
        // and the kept choice agree.
        fragment.selectedTipIndex = position;
        fragment.tipAdapter.selectedIndex = position;
        fragment.tipAdapter.notifyDataSetChanged();
        // Returning true consumes the tap, so the row gets no click of its own.
        return true;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
