package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * The airports of the airport map screen as a row of labels; the one at selectedIndex (-1 for
 * none) is highlighted. Taps are handled by the list's item click listener.
 */
public final class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BookingAirportMapEditActivity activity;
    public final ArrayList<Address> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted.
     */
    public int selectedIndex = -1;

    public AirportAdapter(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The elements are copied into this adapter's own list, and null clears it. Every row is
     * redrawn.
     */
    public final void setItems(ArrayList<Address> addresses) {
        items.clear();
        if (addresses != null) {
            items.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // onBindViewHolder casts the itemView to TextView, so this layout's root must be a
        // TextView.
        return new AddressListAdapter.AddressViewHolder(
                LayoutUtils.inflateLayout(viewGroup, R.layout.item_booking_car_type, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Address address = items.get(i);
        TextView textView = (TextView) viewHolder.itemView;
        // A null item shows an empty label.
        textView.setText(address == null ? "" : address.getLocaleDisplay().length() > 0
                ? address.getLocaleDisplay() : address.getDisplay());
        textView.setSelected(i == selectedIndex);
        // A selection is marked twice, by the selected state and by the text colour.
        textView.setTextColor(activity.getResources().getColor(i == selectedIndex ? R.color.Light_Red : R.color.text_comment));
    }
}
