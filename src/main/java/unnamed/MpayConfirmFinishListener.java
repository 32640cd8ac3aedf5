/*
 * Dialog button handler for the Mpay confirm screen that finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

public final class MpayConfirmFinishListener implements DialogInterface.OnClickListener {
   public final PayMpayConfirmV2 activity;

   public MpayConfirmFinishListener(PayMpayConfirmV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The activity is finished first and the dialog is dismissed afterwards in the same call.
      this.activity.finish();
      dialog.dismiss();
   }
}
