/*
 * After layout gives the button its width, sets equal start and end padding so that its left
 * compound drawable and text sit centered, then stops listening.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obtetec.gettaxi.login.ActivityRegister;

public final class CenterDrawableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityRegister activity;

    public CenterDrawableLayoutListener(ActivityRegister activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ActivityRegister activity = this.activity;
        // Removed first because the padding change below triggers another layout, which would
        // otherwise run this again.
        activity.googleButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Drawable drawable = activity.googleButton.getCompoundDrawables()[0];
        int contentWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        float textWidth = activity.googleButton.getPaint().measureText(activity.googleButton.getText().toString());
        int padding = activity.googleButton.getCompoundDrawablePadding();
        // contentWidth is now icon plus text width. Example: width 600, drawable 48, text 200 and
        // drawable padding 16 give (600 - 264) / 2 = 168. When content is wider than the button
        // the result goes negative and the top padding is used instead.
        contentWidth += ((int)textWidth);
        // Equal start and end padding so that icon and text sit centered in the button
        padding = Math.max(activity.googleButton.getPaddingTop(), (activity.googleButton.getWidth() - (contentWidth + padding)) / 2);
        activity.googleButton.setPaddingRelative(padding, activity.googleButton.getPaddingTop(), padding, activity.googleButton.getPaddingBottom());
    }
}
