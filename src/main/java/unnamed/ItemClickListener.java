package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Row taps of a chat room list page, where the page's ChatRoomClickListener opens the room, or of
 * the airport row of the airport map screen, where the tapped airport is selected.
 */
public final class ItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final ChatRoomFragment fragment;
    public final BookingAirportMapEditActivity airportActivity;

    public ItemClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
        this.airportActivity = null;
    }

    public ItemClickListener(BookingAirportMapEditActivity activity) {
        this.fragment = null;
        this.airportActivity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (airportActivity != null) {
            if (position >= 0 && position < airportActivity.adapter.getItemCount()) {
                BookingAirportMapEditActivity.selectNearestAirport(airportActivity, airportActivity.adapter.items.get(position));
            }
            return;
        }
        fragment.getChatRoomClickListener().onRoomClick(position);
    }
}
