package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the chat room list screen (layout chat_room_list): the back button, the tabs of
 * regular and booking rooms and the pager that holds one room list per tab.
 */
public final class ChatRoomListBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View backButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private ChatRoomListBinding(View root) {
        this.root = root;
        this.backButton = findChildViewById(root, R.id.btn_back);
        // The casts assume the layout gives these ids these widget types. A different type throws
        // ClassCastException here.
        this.tabLayout = (TabLayout) findChildViewById(root, R.id.tab_layout);
        this.viewPager = (ViewPager2) findChildViewById(root, R.id.view_pager);
    }

    /**
     * A missing view throws at bind time with its resource name, so backButton, tabLayout and
     * viewPager are never null.
     */
    private static View findChildViewById(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChatRoomListBinding(inflater.inflate(R.layout.chat_room_list, null, false));
    }

    @NonNull
    public static ChatRoomListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with the parent for its layout params and attached only by the addView below,
        // when attach is true.
        View view = inflater.inflate(R.layout.chat_room_list, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new ChatRoomListBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
