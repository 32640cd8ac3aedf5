package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.FlightNumberInfo;
import com.obtetec.gettaxi.booking.SelectFlightNumber;

import java.util.ArrayList;

/**
 * Keeps the loaded flights on the flight number screen and lists those matching the search text;
 * kind is kept for the screen that started the load (2 there). A failed load shows "not found".
 */
public final class FlightSearchCallback implements ResultCallback5<ArrayList<FlightNumberInfo>> {
    public final SelectFlightNumber activity;
    public final int kind;

    public FlightSearchCallback(SelectFlightNumber activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(ArrayList<FlightNumberInfo> result) {
        // The screen may have closed while loading. Its views are then left alone.
        if (activity.isFinishing()) {
            return;
        }
        // A failed load is kept as an empty list, so later filtering works and the not-found line
        // shows.
        activity.flightNumbers = result != null ? result : new ArrayList<FlightNumberInfo>();
        // Applies whatever text was typed while the load ran.
        activity.adapter.filter(activity.searchEditText.getText().toString());
        activity.notFoundText.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
