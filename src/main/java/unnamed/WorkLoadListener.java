package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingState;

import java.util.ArrayList;

/**
 * Receives the user's bookings for a chat room list page. Each stored booking room whose booking
 * is in the result gets the booking's time, route and car, then the page reloads its rooms.
 */
public final class WorkLoadListener implements ResultCallback5<ArrayList<ArrayList<BookingState>>> {
    public final ChatRoomFragment fragment;

    public WorkLoadListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<ArrayList<BookingState>> lists) {
        // A result arriving after the fragment has left its activity is dropped.
        if (lists == null || !fragment.isAdded()) {
            return;
        }
        // Only rooms of type 2 carry a booking id to match.
        ArrayList<ChatRoomInfoItem> rooms = ChatStorage.getChatRoomInfoList(2);
        // With no stored booking rooms, the page is not reloaded.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        for (ArrayList<BookingState> list : lists) {
            for (BookingState state : list) {
                String bookingId = state.getBookingId();
                // A booking without an id cannot match a room and is skipped.
                if (bookingId == null || bookingId.isEmpty()) {
                    continue;
                }
                // Every room with this booking id is updated, not just the first one.
                for (ChatRoomInfoItem room : rooms) {
                    if (bookingId.equals(room.getBookId())) {
                        Address origin = state.getOrigin();
                        Address destination = state.getDestination();
                        // A missing origin or destination is stored as "".
                        ChatStorage.updateBookingInfo(room.get_wid(), bookingId, state.getUseTimeString(),
                                origin != null ? origin.getDisplay() : "",
                                destination != null ? destination.getDisplay() : "",
                                state.getCarNo());
                    }
                }
            }
        }
        // Rooms are read again after the updates, type 2 for the booking page and 1 otherwise.
        fragment.chatRoomList = ChatStorage.getChatRoomInfoList(fragment.isBook() ? 2 : 1);
        fragment.sortChatRoomList();
        fragment.setupRecyclerView();
    }
}
