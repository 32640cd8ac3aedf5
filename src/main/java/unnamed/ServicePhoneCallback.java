package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CarComing;

/**
 * Answer of CancelCallTask on the car-coming screen: opens the dialer with the line the server
 * gave, or with the dispatch's service phone when it gave none.
 */
public final class ServicePhoneCallback implements ResultCallback5<String> {
    public final CarComing carComing;
    public final String servicePhone;

    public ServicePhoneCallback(CarComing carComing, String servicePhone) {
        this.carComing = carComing;
        this.servicePhone = servicePhone;
    }

    @Override
    public void onResult(String phone) {
        // The answer can arrive after the screen closed; nothing is shown then.
        if (carComing.isFinishing()) {
            return;
        }
        // The server's number wins when it is non-empty, otherwise the stored service phone is
        // used.
        String number = phone != null && phone.length() > 0 ? phone : servicePhone;
        if (number == null || number.length() == 0) {
            DialogHelper.showDialogForResult(carComing, carComing.app.getString(R.string.note),
                    carComing.app.getString(R.string.no_resp), carComing.app.getString(R.string.iknow),
                    new DismissDialogListener());
            return;
        }
        try {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            carComing.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
            // With no dialer on the device, the number is logged instead of crashing.
            CrashlyticsLogger.logMessages("dial", number);
        }
    }
}
