package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.SelectFlightNumber;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Opens the flight number search for the pickup date; the chosen flight comes back under request
 * code 21.
 */
public final class FlightClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public FlightClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SelectFlightNumber.class);
        // The current choice goes along under the same key the chosen flight comes back with.
        intent.putExtra("selectedFlightNumberInfo", fragment.flightInfo);
        // Without a pickup date, no date extra is sent.
        if (fragment.pickupCalendar != null) {
            // Formatted as yyyy/MM/dd, the date form the flight loader expects.
            intent.putExtra("date", new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(fragment.pickupCalendar.getTime()));
        }
        // The chosen flight arrives in the fragment's onActivityResult under 21.
        fragment.startActivityForResult(intent, 21);
    }
}
