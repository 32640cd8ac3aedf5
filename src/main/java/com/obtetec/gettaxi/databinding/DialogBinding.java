package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for the dialog layout used by MyDialog: a title, a message and a row of buttons.
 */
public final class DialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView msg;

    @NonNull
    public final LinearLayout buttons;

    private DialogBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView msg,
                          @NonNull LinearLayout buttons) {
        this.rootView = rootView;
        this.title = title;
        this.msg = msg;
        this.buttons = buttons;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added below, so the root still gets layout params from parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Every lookup runs before the constructor, so a binding is never built with a missing
        // view.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.msg;
        TextView msg = ViewBindings.findChildViewById(rootView, id);
        if (msg == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttons;
        LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
        if (buttons == null) {
            throw missing(rootView, id);
        }
        return new DialogBinding(rootView, title, msg, buttons);
    }

    /**
     * Returned, not thrown; each caller throws it. getResourceName gives the id in its
     * "package:type/name" form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
