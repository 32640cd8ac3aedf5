package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.obtetec.util.PressButton;

import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_calendar: the rental date range picker with its start and end time seek bars.
 */
public final class FragmentRentalCalendarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PressButton btnPrevious;

    @NonNull
    public final PressButton btnReset;

    @NonNull
    public final PressButton btnStore;

    @NonNull
    public final PrimeCalendarView cvRentCalendar;

    @NonNull
    public final SeekBar sbRentStartTime;

    @NonNull
    public final SeekBar sbRentEndTime;

    @NonNull
    public final TextView textStart;

    @NonNull
    public final TextView textStartDate;

    @NonNull
    public final TextView textStartTime;

    @NonNull
    public final TextView textEnd;

    @NonNull
    public final TextView textEndDate;

    @NonNull
    public final TextView textEndTime;

    @NonNull
    public final TextView tvRentHint;

    private FragmentRentalCalendarBinding(@NonNull View rootView, @NonNull PressButton btnPrevious, @NonNull PressButton btnReset, @NonNull PressButton btnStore, @NonNull PrimeCalendarView cvRentCalendar, @NonNull SeekBar sbRentStartTime, @NonNull SeekBar sbRentEndTime, @NonNull TextView textStart, @NonNull TextView textStartDate, @NonNull TextView textStartTime, @NonNull TextView textEnd, @NonNull TextView textEndDate, @NonNull TextView textEndTime, @NonNull TextView tvRentHint) {
        this.rootView = rootView;
        this.btnPrevious = btnPrevious;
        this.btnReset = btnReset;
        this.btnStore = btnStore;
        this.cvRentCalendar = cvRentCalendar;
        this.sbRentStartTime = sbRentStartTime;
        this.sbRentEndTime = sbRentEndTime;
        this.textStart = textStart;
        this.textStartDate = textStartDate;
        this.textStartTime = textStartTime;
        this.textEnd = textEnd;
        this.textEndDate = textEndDate;
        this.textEndTime = textEndTime;
        this.tvRentHint = tvRentHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added below, so layout params still come from parent; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rental_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalCalendarBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that missing() names the view that was not found. Adding
        // a view means changing both lines together.
        int id;
        id = R.id.btn_previous;
        // Views are looked up in field order, and the first missing one ends the bind. The error
        // names one view even when several are gone.
        PressButton btnPrevious = ViewBindings.findChildViewById(rootView, R.id.btn_previous);
        if (btnPrevious == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_reset;
        PressButton btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
        if (btnReset == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_store;
        PressButton btnStore = ViewBindings.findChildViewById(rootView, R.id.btn_store);
        if (btnStore == null) {
            throw missing(rootView, id);
        }
        id = R.id.cv_rent_calendar;
        // The layout's view under this id must be a PrimeCalendarView or a subclass; any other
        // class fails at this assignment with a ClassCastException, not the missing-view error.
        PrimeCalendarView cvRentCalendar = ViewBindings.findChildViewById(rootView, R.id.cv_rent_calendar);
        if (cvRentCalendar == null) {
            throw missing(rootView, id);
        }
        id = R.id.sb_rent_start_time;
        SeekBar sbRentStartTime = ViewBindings.findChildViewById(rootView, R.id.sb_rent_start_time);
        if (sbRentStartTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.sb_rent_end_time;
        SeekBar sbRentEndTime = ViewBindings.findChildViewById(rootView, R.id.sb_rent_end_time);
        if (sbRentEndTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_start;
        TextView textStart = ViewBindings.findChildViewById(rootView, R.id.text_start);
        if (textStart == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_start_date;
        TextView textStartDate = ViewBindings.findChildViewById(rootView, R.id.text_start_date);
        if (textStartDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_start_time;
        TextView textStartTime = ViewBindings.findChildViewById(rootView, R.id.text_start_time);
        if (textStartTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_end;
        TextView textEnd = ViewBindings.findChildViewById(rootView, R.id.text_end);
        if (textEnd == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_end_date;
        TextView textEndDate = ViewBindings.findChildViewById(rootView, R.id.text_end_date);
        if (textEndDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_end_time;
        TextView textEndTime = ViewBindings.findChildViewById(rootView, R.id.text_end_time);
        if (textEndTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_rent_hint;
        TextView tvRentHint = ViewBindings.findChildViewById(rootView, R.id.tv_rent_hint);
        if (tvRentHint == null) {
            throw missing(rootView, id);
        }
        // The arguments must follow the constructor's parameter order. Many of them are TextViews,
        // so swapping two still compiles.
        return new FragmentRentalCalendarBinding(rootView, btnPrevious, btnReset, btnStore, cvRentCalendar, sbRentStartTime, sbRentEndTime, textStart, textStartDate, textStartTime, textEnd, textEndDate, textEndTime, tvRentHint);
    }

    /**
     * Returned, not thrown, so each failing branch of bind ends in its own throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
