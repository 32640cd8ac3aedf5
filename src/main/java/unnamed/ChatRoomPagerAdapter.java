package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

/**
 * Pages of the chat room list: regular rooms first, booking rooms second. Each page is kept on the
 * activity as commonTravelPage or reservePage.
 */
public final class ChatRoomPagerAdapter extends FragmentStateAdapter {
    public final ChatRoomListActivity activity;

    public ChatRoomPagerAdapter(ChatRoomListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Position 1 is the booking rooms. Every other position is the regular rooms.
        boolean isBook = position == 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromChatRoom", activity.getFromChatRoom());
        bundle.putString("wid", activity.getWid());
        bundle.putBoolean("isBook", isBook);
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(bundle);
        // A page may be created again; each call replaces the fragment the activity keeps for that
        // tab.
        if (isBook) {
            activity.setReservePage(fragment);
        } else {
            activity.setCommonTravelPage(fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay 2, matching the two tabs and the position 1 check above.
        return 2;
    }
}
