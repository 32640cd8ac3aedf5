/*
 * Animator listener that finishes a TransitionAnimation when its animator ends and then tells the
 * animation's transition callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionEndListener extends AnimatorListenerAdapter {
   public final TransitionAnimation owner;
   
   public TransitionEndListener(TransitionAnimation input) {
      this.owner = input;
   }
   
   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // The owner is finished before any callback runs.
      TransitionAnimation.finish(this.owner);
      // No callbacks run when the list is null or when callbacksSuppressed is set; otherwise each
      // gets the owner, in list order.
      if(null != this.owner.callbacks && !this.owner.callbacksSuppressed) {
         ArrayList<TransitionCallback> callbacks = this.owner.callbacks;

         for (TransitionCallback aux: callbacks) {
             aux.onTransitionEnd(this.owner);
         }
      }
   }
}
