/*
 * Handles a button press on a car order dialog. It closes the shared active dialog if that dialog
 * is showing, stores the order's extraMidUdt value under a key built from its work id, and closes
 * the pressed dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.OnCar;

public final class CarDialogClickListener implements DialogInterface.OnClickListener {
   public final OnCar car;

   public CarDialogClickListener(OnCar car) {
      this.car = car;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Dialog dialog = BaseActivity2.activeDialog;
      if (dialog != null && dialog.isShowing()) {
         BaseActivity2.activeDialog.dismiss();
         // The car is released from the no-meter alert manager only when the active dialog was
         // showing and was dismissed here.
         NoMeterAlertManager.getInstance().release(this.car);
      }

      this.car.orderInfo.getExtraMidUdt();
      OnCar onCar = this.car;
      StringBuilder sb = new StringBuilder();
      sb.append("updatePointAck_");
      sb.append(onCar.orderInfo.getWorkId());
      // A key such as updatePointAck_123 for work id 123 keeps one stored value per order, and
      // apply writes it without blocking the caller.
      onCar.preferences.edit().putString(sb.toString(), onCar.orderInfo.getExtraMidUdt()).apply();
      dialogInterface.dismiss();
   }
}
