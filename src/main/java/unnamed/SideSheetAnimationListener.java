/*
 * Animator update listener for a SideSheetBehavior. On every frame it computes a new start margin
 * from the animated fraction, startMargin and 0, applies it through the behavior's a_4 bridge, and
 * requests layout on the content view so the change is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final View contentView;
  public final SideSheetBehavior behavior;
  public final ViewGroup.MarginLayoutParams marginParams;
  public final int startMargin;

  public SideSheetAnimationListener(
      SideSheetBehavior behavior,
      ViewGroup.MarginLayoutParams marginParams,
      int startMargin,
      View contentView) {
    this.behavior = behavior;
    this.marginParams = marginParams;
    this.startMargin = startMargin;
    this.contentView = contentView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    CoordinatorBehaviorBridge bridge = behavior.a_4;
    int margin = AnimationMath.lerp(animation.getAnimatedFraction(), startMargin, 0);
    bridge.setStartMargin(marginParams, margin);
    // Changing margin layout params has no visible effect until a new layout pass, which
    // requestLayout schedules.
    contentView.requestLayout();
  }
}
