package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

/**
 * View binding of one chat room list page (layout chat_room): the room list and the view shown
 * while it has no rooms.
 */
public final class ChatRoomBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ClickableRecyclerView recyclerView;
    @NonNull
    public final View emptyView;

    private ChatRoomBinding(View root) {
        this.root = root;
        this.recyclerView = (ClickableRecyclerView) findChildViewById(root, R.id.recycler_view);
        this.emptyView = findChildViewById(root, R.id.empty_view);
    }

    /**
     * Every view here is required. A layout without one fails at bind time, naming the missing
     * resource, so the fields are never null afterwards.
     */
    private static View findChildViewById(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChatRoomBinding(inflater.inflate(R.layout.chat_room, null, false));
    }

    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated against the parent so its layout params apply, but never attached during
        // inflation. Only addView below attaches it, and only when asked.
        View view = inflater.inflate(R.layout.chat_room, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new ChatRoomBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
