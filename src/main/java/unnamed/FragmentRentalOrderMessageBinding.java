package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_order_message: an order room's messages and the field to write one.
 */
public final class FragmentRentalOrderMessageBinding implements ViewBinding {
    /**
     * The root the three views were found under. It is returned as-is by getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText editMessage;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final Button sendButton;

    /**
     * Private: only bind creates one, with all three views present.
     */
    private FragmentRentalOrderMessageBinding(@NonNull View rootView, @NonNull EditText editMessage, @NonNull RecyclerView messageList, @NonNull Button sendButton) {
        this.rootView = rootView;
        this.editMessage = editMessage;
        this.messageList = messageList;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. The caller adds the root to a container itself.
     */
    @NonNull
    public static FragmentRentalOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static FragmentRentalOrderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params without
        // adding it. The add happens only below.
        View root = inflater.inflate(R.layout.fragment_rental_order_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalOrderMessageBinding bind(@NonNull View rootView) {
        // The field, list and button are looked up in that order. The first missing one throws,
        // and later ones are not searched.
        EditText editMessage = ViewBindings.findChildViewById(rootView, R.id.edit_message);
        if (editMessage == null) {
            throw missing(rootView, R.id.edit_message);
        }
        RecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.message_list);
        if (messageList == null) {
            throw missing(rootView, R.id.message_list);
        }
        Button sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
        if (sendButton == null) {
            throw missing(rootView, R.id.send_button);
        }
        return new FragmentRentalOrderMessageBinding(rootView, editMessage, messageList, sendButton);
    }

    /**
     * The resource name, not the bare number, goes in the message, so a failure shows which id the
     * layout lacks.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
