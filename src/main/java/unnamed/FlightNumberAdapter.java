package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FlightNumberInfo;
import com.obtetec.gettaxi.booking.SelectFlightNumber;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The flights of the flight number screen that match the typed text (flight number or airline,
 * ignoring case); the flight picked before is highlighted.
 */
public final class FlightNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SelectFlightNumber activity;
    /**
     * The filtered view of activity.flightNumbers, rebuilt by filter. Adapter positions index into
     * it.
     */
    public final ArrayList<FlightNumberInfo> items = new ArrayList<>();

    public FlightNumberAdapter(SelectFlightNumber activity) {
        this.activity = activity;
    }

    /** Shows the screen's flights whose number or airline contains text; empty text shows all. */
    public final void filter(String text) {
        items.clear();
        // A null text counts as empty. Locale.ROOT keeps the case folding the same whatever the
        // device language, for example with the Turkish dotted i.
        String query = text == null ? "" : text.trim().toUpperCase(Locale.ROOT);
        // Before any load, the list stays empty.
        if (activity.flightNumbers != null) {
            for (FlightNumberInfo info : activity.flightNumbers) {
                // A flight with neither a number nor an airline matches only the empty query.
                if (query.isEmpty() || contains(info.getFlightNumber(), query) || contains(info.getAirlineName(), query)) {
                    items.add(info);
                }
            }
        }
        // The whole list is redrawn, since any row may have come or gone.
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toUpperCase(Locale.ROOT).contains(query);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses AddressListAdapter's holder. The root of item_flight_number must be a TextView,
        // because onBindViewHolder casts itemView to one.
        return new AddressListAdapter.AddressViewHolder(
                LayoutUtils.inflateLayout(viewGroup, R.layout.item_flight_number, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FlightNumberInfo info = items.get(i);
        TextView textView = (TextView) viewHolder.itemView;
        // Missing parts show as "null".
        textView.setText(info.getFlightNumber() + "  " + info.getAirlineName() + "  " + info.getArrivalTime());
        // Matched by flight number only, so every row with the chosen number is highlighted.
        boolean selected = activity.selectedFlightNumber != null
                && info.getFlightNumber() != null
                && info.getFlightNumber().equals(activity.selectedFlightNumber.getFlightNumber());
        // Set on every bind, so a recycled row does not keep an old highlight.
        textView.setSelected(selected);
    }
}
