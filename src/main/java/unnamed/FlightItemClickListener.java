package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.SelectFlightNumber;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tapped flight is handed back to the booking form as "selectedFlightNumberInfo" and the flight
 * number screen closes.
 */
public final class FlightItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final SelectFlightNumber activity;

    public FlightItemClickListener(SelectFlightNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the list, such as -1 for no row.
        if (position < 0 || position >= activity.adapter.getItemCount()) {
            return;
        }
        Intent data = new Intent();
        // This is the key the booking form sent the earlier choice under.
        data.putExtra("selectedFlightNumberInfo", activity.adapter.items.get(position));
        // The result is set before finish so the caller receives RESULT_OK with the flight.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
