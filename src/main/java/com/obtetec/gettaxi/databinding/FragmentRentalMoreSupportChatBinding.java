package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_more_support_chat: the support room's messages, the box that a
 * message is typed in and its send button.
 */
public final class FragmentRentalMoreSupportChatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View progress;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final View sendButton;

    /**
     * Private: only bind builds one, after every view was found.
     */
    private FragmentRentalMoreSupportChatBinding(@NonNull View rootView, @NonNull View actionButton, @NonNull View progress,
            @NonNull RecyclerView messageList, @NonNull EditText inputEditText, @NonNull View sendButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progress = progress;
        this.messageList = messageList;
        this.inputEditText = inputEditText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalMoreSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalMoreSupportChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a given parent only supplies layout params. attachToParent true
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_rental_more_support_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalMoreSupportChatBinding bind(@NonNull View rootView) {
        // Lookups run in this order and stop at the first absent view, so that is the only id the
        // exception names.
        View actionButton = find(rootView, R.id.action_button);
        View progress = find(rootView, R.id.progress);
        // find infers T from the assigned variable. A view that has this id but is another class
        // fails here with ClassCastException, not with the missing-view error.
        RecyclerView messageList = find(rootView, R.id.message_list);
        EditText inputEditText = find(rootView, R.id.input_edit_text);
        View sendButton = find(rootView, R.id.send_button);
        return new FragmentRentalMoreSupportChatBinding(rootView, actionButton, progress, messageList, inputEditText, sendButton);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
