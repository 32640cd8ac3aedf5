package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.BookingSetting;

import java.util.ArrayList;

/**
 * Receives the booking settings for the place screen and opens the booking screen with the chosen
 * stops, on the airport pick-up tab when there is one, else on tab {@code tabPosition}.
 */
public final class TxtxConfigTaskCallback implements ResultCallback5 {
    public final PlaceActivity activity;
    public final int tabPosition;

    public TxtxConfigTaskCallback(PlaceActivity activity, int tabPosition) {
        this.activity = activity;
        this.tabPosition = tabPosition;
    }

    @Override
    public void onResult(Object result) {
        ArrayList<BookingSetting> settings = (ArrayList<BookingSetting>) result;
        // The progress dialog closes on every outcome, including failure.
        DialogHelper.dismissProgressDialog();
        // An empty list still opens the booking screen, on tab 0.
        if (settings != null) {
            // A requested tab beyond the list falls back to the first tab. For example,
            // tabPosition 3 with 2 settings gives 0.
            int position = tabPosition < settings.size() ? tabPosition : 0;
            // The first airport pick-up setting overrides the requested tab.
            for (int i = 0; i < settings.size(); i++) {
                if (BookingSetting.BOOKING_AIRPORT_PICK_UP.equals(settings.get(i).getTypes())) {
                    position = i;
                    break;
                }
            }
            Intent intent = new Intent(activity, BookingMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("tabPosition", position);
            bundle.putSerializable("bookingSettings", settings);
            bundle.putSerializable("point", activity.points);
            intent.putExtras(bundle);
            // Request code 9 brings the booking screen's result back to the place screen.
            activity.startActivityForResult(intent, 9);
        } else if (activity.app.regionInfo.region != null && activity.app.regionInfo.region.length() > 0) {
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.regionInfo.region,
                    activity.app.getString(R.string.ok), new OkClickListener());
        }
    }
}
