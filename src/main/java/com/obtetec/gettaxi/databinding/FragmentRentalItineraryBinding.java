package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for fragment_rental_itinerary: an order's title and status over its tabs.
 */
public final class FragmentRentalItineraryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentRentalItineraryBinding(@NonNull View rootView, @NonNull Button actionButton, @NonNull TextView statusText, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it still gets layout params from parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rental_itinerary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalItineraryBinding bind(@NonNull View rootView) {
        // The id is passed straight to missing(), so each check must name the same id as the
        // lookup above it.
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) {
            throw missing(rootView, R.id.action_button);
        }
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) {
            throw missing(rootView, R.id.status_text);
        }
        // A view of another class under this id or view_pager fails with a ClassCastException at
        // the assignment, not with the missing-view error.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw missing(rootView, R.id.tab_layout);
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager);
        }
        // The order must match the constructor's; swapping titleText and statusText, both
        // TextViews, still compiles.
        return new FragmentRentalItineraryBinding(rootView, actionButton, statusText, tabLayout, titleText, viewPager);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
