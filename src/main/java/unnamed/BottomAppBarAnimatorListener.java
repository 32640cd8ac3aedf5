/*
 * Animator listener tied to one BottomAppBar: when the animation finishes it nulls the bar's h0
 * field, and its start callback changes nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = BottomAppBar.C0;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = BottomAppBar.C0;
        // Android calls onAnimationEnd after a cancel as well as after a normal finish, so h0 is
        // cleared in both cases.
        this.bottomAppBar.h0 = null;
    }
}
