/*
 * Dialog handler that ignores which button was pressed, opens the booking page with the
 * bookinggeneral key on the given MainActivity and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class DismissBookingDialogListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public DismissBookingDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ExecutorService executor = MainActivity.executor;
      TaxiHelper.openBookingPage(this.activity, "bookinggeneral");
      dialog.dismiss();
   }
}
