/*
 * Routes a click to one of two fixed reactions picked by the action code given at construction.
 * Code 0 dismisses a dialog, and any other code sends a back press to the activity hosting a
 * rental filter screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.rent.car.RentalFilterFragment;

import kotlin.reflect.KProperty;

public final class ActionClickListener implements View.OnClickListener {
   public final Object target;
   public final int action;

   public ActionClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      Object target = this.target;
      // Each branch casts the target, so the target's type must match the code; a mismatch throws
      // ClassCastException on click.
      switch (action) {
         case 0:
            {
               DismissibleDialog dialog = (DismissibleDialog)target;
               dialog.dismiss();
               break;
            }
         default:
            {
               RentalFilterFragment fragment = (RentalFilterFragment)target;
               KProperty<Object>[] bindingProperties = RentalFilterFragment.bindingProperties;
               fragment.requireActivity().onBackPressed();
         }
      }
   }
}
