/*
 * Reacts to accessibility touch-exploration changes for one view and its HideViewOnScrollBehavior.
 * It calls the behavior's x with the view only when exploration turns on, the behavior's d flag is
 * true and its k field equals 1. Turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
  public final HideViewOnScrollBehavior behavior;
  public final View view;

  @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
  public final void onTouchExplorationStateChanged(boolean z) {
    HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
    View view = this.view;
    if (hideViewOnScrollBehavior.d && z && hideViewOnScrollBehavior.k == 1) {
      hideViewOnScrollBehavior.x(view);
    }
  }

  public HideOnTouchExplorationListener(HideViewOnScrollBehavior hideViewOnScrollBehavior, View view) {
    this.behavior = hideViewOnScrollBehavior;
    this.view = view;
  }
}
