/*
 * Offset animator that moves a view vertically by its full measured height plus its bottom margin.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;

public final class ViewVisibilityAnimator extends ViewOffsetAnimator {
    @Override
    public final <V extends View> int calculateOffset(@NonNull V view, @NonNull ViewGroup.MarginLayoutParams params) {
        // For a view 120 px tall with a 16 px bottom margin, the offset is 136.
        return view.getMeasuredHeight() + params.bottomMargin;
    }

    @Override
    public final int getOffsetType() {
        return 1;
    }

    @Override
    public final <V extends View> ViewPropertyAnimator animateTo(@NonNull V child, int targetOffset) {
        return child.animate().translationY(targetOffset);
    }
}
