/*
 * Abstract hooks for the geometry and gestures of a sheet inside a CoordinatorLayout. They cover
 * the sizes of the sheet and its parent, minimum and maximum offsets, and reading or setting start
 * and end margins on the sheet's layout params. They also decide whether a drag or fling is
 * allowed. The class holds no state and supplies no defaults, so each subclass must define every
 * rule.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehaviorBridge {
    public abstract float getRatio(int index);

    public abstract boolean canDragBy(float dragAmount);
    public abstract boolean isDraggable(@NonNull View view);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract <V extends View> int getChildHeight(@NonNull V sheetView);

    public abstract int getParentHeight(@NonNull CoordinatorLayout parent);

    public abstract void setStartMargin(@NonNull ViewGroup.MarginLayoutParams sheetParams, int margin);

    public abstract int getStartMargin(@NonNull ViewGroup.MarginLayoutParams sheetParams);

    public abstract void setMarginRange(@NonNull ViewGroup.MarginLayoutParams sheetParams, int start, int end);

    public abstract int getEndMargin(@NonNull ViewGroup.MarginLayoutParams sheetParams);

    public abstract boolean shouldFling(float dx, float dy);

    public abstract int getMinOffset();

    public abstract int getPaddingTop();
    public abstract int getMaxOffset();

    public abstract boolean canFlingView(@NonNull View sheetView, float dy);
}
