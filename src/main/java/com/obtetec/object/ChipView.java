package com.obtetec.object;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.ChipAdapter;
import unnamed.ChipClickListener;
import unnamed.ChipModel;
import unnamed.TextSource2;

/**
 * Shows the chips of its ChipModel in rows, wrapping to a new row when a chip does not fit; a tap
 * on a chip goes to the chip click listener.
 */
public class ChipView extends ViewGroup {
    public final ChipModel chipModel = new ChipModel();
    public ChipAdapter adapter;
    public ChipClickListener chipClickListener;
    public int chipLayoutRes;
    public int chipBackgroundColor;
    public int chipBackgroundColorSelected;
    /** Space between chips, in pixels. */
    public final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, truncated by the cast, e.g. 12 px at density 3.0 and 3 px at 0.75.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        // Any change the model reports rebuilds every chip view.
        chipModel.observer = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
    }

    public void setAdapter(ChipAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setChipLayoutRes(int chipLayoutRes) {
        this.chipLayoutRes = chipLayoutRes;
        refresh();
    }

    public void setChipBackgroundColor(int color) {
        this.chipBackgroundColor = color;
        refresh();
    }

    public void setChipBackgroundColorSelected(int color) {
        this.chipBackgroundColorSelected = color;
        refresh();
    }

    public void setOnChipClickListener(ChipClickListener listener) {
        this.chipClickListener = listener;
    }

    /** Shows the given chips instead of the current ones. */
    public void setChipList(List<? extends TextSource2> chips) {
        // Cleared first, so a null list empties the view. The model is notified once, after the
        // whole change.
        chipModel.chips.clear();
        if (chips != null) {
            chipModel.chips.addAll(chips);
        }
        chipModel.notifyChanged();
    }

    /** Rebuilds one child view per chip. */
    public void refresh() {
        removeAllViews();
        // Old chips are already removed, so without an adapter or a layout the view shows nothing.
        if (adapter == null || chipLayoutRes == 0) {
            return;
        }
        // Each click handler captures its own chip. chipClickListener is read at tap time, so a
        // listener set later still applies.
        for (final TextSource2 chip : chipModel.chips) {
            View view = adapter.createView(this, chip, chipLayoutRes, chipBackgroundColor, chipBackgroundColorSelected);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chipClickListener != null) {
                        chipClickListener.onChipClick(chip);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every chip goes on one row; otherwise chips wrap at the width
        // inside the padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 check keeps a chip wider than the row at the start of its own row, so no
            // empty row is ever added.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x includes a trailing space after each chip, which widest takes off again; e.g.
            // chips 50 and 30 wide with spacing 12 give x = 104 and widest 92.
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x - spacing);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width. Otherwise the width is the widest row plus padding,
        // capped at the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap rule as onMeasure, applied to the laid-out width, so rows break where
        // they were measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
