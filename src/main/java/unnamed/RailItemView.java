/*
 * Navigation rail item that supplies the rail layout and icon margin to the shared item view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class RailItemView extends NavigationBarItemView {

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    public RailItemView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only under an UNSPECIFIED height spec is the height raised to at least the spec's size;
        // for example, measured 56 with size 72 becomes 72, and the width keeps its state bits.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            final int size = View.MeasureSpec.getSize(heightMeasureSpec);
            final int height = Math.max(this.getMeasuredHeight(), size);
            this.setMeasuredDimension(this.getMeasuredWidthAndState(), height);
        }
    }
}
