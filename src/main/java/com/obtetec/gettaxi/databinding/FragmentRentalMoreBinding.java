package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_more: the rental "more" tab with the user's name and photo and
 * its two entry buttons.
 */
public final class FragmentRentalMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the inflated root itself, so unlike the other fields it is never
     * looked up by id.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final View firstButton;

    @NonNull
    public final View secondButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Private: instances come only from bind, after every view was found, so no field is ever
     * null.
     */
    private FragmentRentalMoreBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View firstButton, @NonNull View secondButton, @NonNull TextView nameText, @NonNull ImageView avatarImage) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the layout's root are not resolved against a
        // parent and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a given parent only supplies layout params and addView
        // below does the attaching. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rental_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalMoreBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the exception can name the view that is absent.
        int id;
        id = R.id.swipe_refresh;
        // findChildViewById searches only the descendants of rootView, never rootView itself.
        // Lookups stop at the first absent id in this order, and that is the one reported.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        id = R.id.first_button;
        View firstButton = ViewBindings.findChildViewById(rootView, R.id.first_button);
        if (firstButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.second_button;
        View secondButton = ViewBindings.findChildViewById(rootView, R.id.second_button);
        if (secondButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) {
            throw missing(rootView, id);
        }
        id = R.id.avatar_image;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
        if (avatarImage == null) {
            throw missing(rootView, id);
        }
        return new FragmentRentalMoreBinding(rootView, swipeRefresh, firstButton, secondButton, nameText, avatarImage);
    }

    /**
     * getResourceName turns the bare int into its package:id/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
