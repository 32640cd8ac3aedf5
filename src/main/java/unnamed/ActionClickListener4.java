/*
 * One click listener shared by two screens: kind picks the action, and target is cast to the type
 * that action needs, so a mismatched target throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    int kind = this.kind;
    Object obj = this.target;
    switch (kind) {
      // Kind 0 needs a CarComing target and shows a dialog built from the cancel hint, the login
      // info's cancel-term message and the cancel-term title, with a CarComingCancelListener and
      // an UnderstandClickListener on its two buttons.
      case 0:
        CarComing carComing = (CarComing) obj;
        int requestCode = CarComing.CANCEL_REQUEST_CODE;
        TaxiApp app = carComing.app;
        DialogHelper.showDialogForResult(carComing, carComing.app.getString(R.string.car_coming_cancel_call_car_hint), app.loginInfo.cancelTermMsg, app.getString(R.string.car_coming_cancel_term_title), new CarComingCancelListener(carComing), carComing.app.getString(R.string.understand), new UnderstandClickListener());
        return;
      // Any other kind needs the filter-switch binding, and each click inverts the switch, so two
      // clicks restore it.
      default:
        Switch optionSwitch = ((ItemRentalFilterSwitchBinding) obj).switchOption;
        optionSwitch.setChecked(!optionSwitch.isChecked());
        return;
    }
    }
}
