/*
 * Click handler that sends the main activity to the booking page. It passes a bundle whose "back"
 * flag is true and whose "type" is "bookingstatelist", and null as the third argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.data.Page;

import java.util.concurrent.ExecutorService;

public final class BookingListClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BookingListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ExecutorService executor = MainActivity.executor;
        // A new bundle is built on each click, so each navigation gets its own arguments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", true);
        bundle.putString("type", "bookingstatelist");
        this.activity.goToPage(Page.PAGE_BOOKING, bundle, null);
    }
}
