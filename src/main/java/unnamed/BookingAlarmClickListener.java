package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Page;

/**
 * The home map's booking reminder (it shows the number of open bookings): opens the booking
 * page on its state list, as the text home screen's BookingListClickListener does.
 */
public final class BookingAlarmClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public BookingAlarmClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Uses the same "back" and "type" keys as BookingListClickListener, so both reminders open
        // the same list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", true);
        bundle.putString("type", "bookingstatelist");
        activity.goToPage(Page.PAGE_BOOKING, bundle, null);
    }
}
