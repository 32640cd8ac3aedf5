package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for item_rental_car_tag: one spec tag of a rental car.
 */
public final class ItemRentalCarTagBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tagText;

    /**
     * Private: only bind creates one, and only after tagText was found.
     */
    private ItemRentalCarTagBinding(@NonNull View rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentalCarTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentalCarTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a given parent only supplies layout params. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_rental_car_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static ItemRentalCarTagBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten before any use. id only carries R.id.tag_text into the
        // exception message.
        int id = 0;
        id = R.id.tag_text;
        // Only descendants are searched: a root TextView with id tag_text is not found, and bind
        // throws.
        TextView tagText = ViewBindings.findChildViewById(rootView, R.id.tag_text);
        if (tagText == null) {
            throw missing(rootView, id);
        }
        return new ItemRentalCarTagBinding(rootView, tagText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
