/*
 * Dialog button handler that fetches work history on the rating screen and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.Rating;

public final class RatingDismissListener implements DialogInterface.OnClickListener {
   public final Rating rating;

   public RatingDismissListener(Rating rating) {
      this.rating = rating;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.rating.fetchWorkHistory();
      dialog.dismiss();
   }
}
