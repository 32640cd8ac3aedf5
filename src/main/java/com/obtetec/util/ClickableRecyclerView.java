package com.obtetec.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports a tap on a row to an item click listener with the row's adapter
 * position. A tap on a view inside the row that has its own click listener is that view's alone.
 */
public class ClickableRecyclerView extends RecyclerView {

    /** Receives the tapped row view and its adapter position. */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Receives the tapped row view, its adapter position and the id of that row view. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewId);
    }

    private ItemClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;
    private final GestureDetector gestureDetector;

    public ClickableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ClickableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the lift of a single tap reports true here, so scrolls, flings and long presses
        // give no row click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (gestureDetector.onTouchEvent(e)) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // A tap on a view inside the row that has its own click listener is left to
                    // that view.
                    if (child != null && !onChildWithClick(child, e.getX(), e.getY())) {
                        int position = rv.getChildAdapterPosition(child);
                        // NO_POSITION while the row is being removed or the adapter is changing;
                        // such a tap is dropped.
                        if (position != NO_POSITION) {
                            performItemClick(child, position);
                        }
                    }
                }
                // Always false: the list never takes the gesture, so scrolling and the row's own
                // touch handling go on unchanged.
                return false;
            }
        });
    }

    /** Whether (x, y) of this list lands on a shown view inside parent that has a click listener. */
    private boolean onChildWithClick(View parent, float x, float y) {
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        Rect rect = new Rect();
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            view.getDrawingRect(rect);
            // Brings the child's rect into this list's coordinates, the same ones as the event's x
            // and y.
            offsetDescendantRectToMyCoords(view, rect);
            if (view.getVisibility() == VISIBLE && rect.contains((int) x, (int) y)
                    && (view.hasOnClickListeners() || onChildWithClick(view, x, y))) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Reports a click on the row view at the given adapter position to the listeners.
     */
    public void performItemClick(View view, int position) {
        // Both listeners may be set; each gets every click, the ItemClickListener first.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        if (onItemClickListener != null) {
            // The row view's id, which is View.NO_ID when it has none.
            onItemClickListener.onItemClick(view, position, view.getId());
        }
    }
}
