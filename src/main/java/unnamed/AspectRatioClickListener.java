/*
 * Click handler for an aspect-ratio option on the crop screen: it applies the tapped option's
 * ratio to the crop view and makes that option the only selected one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final UCropActivity cropActivity;

    public AspectRatioClickListener(UCropActivity activity) {
        cropActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        CropImageView cropImageView = cropActivity.l;
        AspectRatioTextView textView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
        // Tapping an option that is already selected, with a nonzero k, swaps m and r and
        // recomputes k; for example m 4 and r 3 (k 1.33) become m 3 and r 4, so k is 0.75.
        if (view.isSelected()) {
            if (textView.k != 0.0f) {
                float temp = textView.m;
                textView.m = textView.r;
                textView.r = temp;
                textView.k = textView.m / textView.r;
            }
            textView.h();
        }

        cropImageView.setTargetAspectRatio(textView.k);
        cropActivity.l.setImageToWrapCropBounds(true);
        if (view.isSelected()) return;
        Iterator iterator = cropActivity.B.iterator();
        while (iterator.hasNext()) {
            View child = (ViewGroup) iterator.next();
            child.setSelected(child == view);
        }
    }
}
