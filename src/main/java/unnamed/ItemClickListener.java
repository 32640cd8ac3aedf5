package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.discount.ActivityPointPartnerAdd;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Row taps of a chat room list page, where the page's ChatRoomClickListener opens the room, of
 * the airport row of the airport map screen, where the tapped airport is selected, or of a
 * partner's sale items, where the tapped item becomes the one to pay for.
 */
public final class ItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final ChatRoomFragment fragment;
    public final BookingAirportMapEditActivity airportActivity;
    public final ActivityPointPartnerAdd partnerActivity;

    public ItemClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
        this.airportActivity = null;
        this.partnerActivity = null;
    }

    public ItemClickListener(BookingAirportMapEditActivity activity) {
        this.fragment = null;
        this.airportActivity = activity;
        this.partnerActivity = null;
    }

    public ItemClickListener(ActivityPointPartnerAdd activity) {
        this.fragment = null;
        this.airportActivity = null;
        this.partnerActivity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (partnerActivity != null) {
            if (position >= 0 && position < partnerActivity.saleItems.size()) {
                partnerActivity.selectedIndex = position;
                partnerActivity.selectedSaleItem = partnerActivity.saleItems.get(position);
                partnerActivity.saleItemAdapter.selectedIndex = position;
                partnerActivity.saleItemAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (airportActivity != null) {
            if (position >= 0 && position < airportActivity.adapter.getItemCount()) {
                BookingAirportMapEditActivity.selectNearestAirport(airportActivity, airportActivity.adapter.items.get(position));
            }
            return;
        }
        fragment.getChatRoomClickListener().onRoomClick(position);
    }
}
