/*
 * Dialog click handler that, for any button, dismisses the dialog and then calls
 * OnCar.onCancelDialogClosed with the held car and false.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.OnCar;

public final class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
    public final OnCar car;

    public CancelDialogClickListener2(OnCar car) {
        this.car = car;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        OnCar.onCancelDialogClosed(this.car, false);
    }
}
