/*
 * Sets a view's transition visibility. API 28 defers to the superclass, and other levels call
 * View.setTransitionVisibility directly. A missing method clears the static flag, after which
 * later calls on those levels do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

public class TransitionVisibilityCompat extends VisibilityHelper {
    public static boolean sUseTransitionVisibility = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setTransitionVisibility(@NonNull View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, i);
        } else if (sUseTransitionVisibility) {
            try {
                VisibilityApi.applyTransitionVisibility(view, i);
            } catch (NoSuchMethodError unused) {
                // From now on, calls on levels other than 28 skip the direct call.
                sUseTransitionVisibility = false;
            }
        }
    }

    public static final class VisibilityApi {
        public static void applyTransitionVisibility(View view, int visibility) {
            view.setTransitionVisibility(visibility);
        }
    }
}
