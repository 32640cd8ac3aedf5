package com.obtetec.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every item of an Adapter as a child, in order, and reports taps on
 * them. For short lists that must not scroll on their own (e.g. inside a HorizontalScrollView);
 * the children are rebuilt whenever the adapter's data changes.
 */
public class AdapterLinearLayout extends LinearLayout {
    private Adapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * One observer instance, so setAdapter can unregister the same object it registered. A change
     * or an invalidation both rebuild every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        // Leave the old adapter first, so its later changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void rebuild() {
        // Every child is thrown away and made again, and getView always gets a null convertView,
        // so no view is reused. An empty or null adapter leaves no children.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            // Each child keeps its own position. The listener is read at tap time, so a later
            // setOnItemClickListener also reaches children already built.
            final int position = i;
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AdapterLinearLayout.this, position);
                }
            });
            addView(child);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterLinearLayout layout, int position);
    }
}
