/*
 * Travel help screen for one past trip, passed in as the "history" extra. onCreate binds the
 * views, gives each help row its click listener, and fills in the trip's date, time and address
 * points. Several listeners read and write this activity's public fields, such as history,
 * ratingFragment and csPhone. A phone lookup ends in DriverLookupCallback, which stores the number
 * in csPhone and calls callDriver; callDriver either dials it or requests call permission.
 */
package com.obtetec.gettaxi.menu;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.HistoryClickListener;
import unnamed.PermissionUtils;
import unnamed.ResultCallback5;
import unnamed.TaxiHelper;
import unnamed.TravelHelpClickListener;
import unnamed.TravelHelpCloseListener;
import unnamed.TravelHelpFragment;
import unnamed.TravelHelpSyncClickListener;

public class TravelHelpActivity extends BaseActivity2 {
    public final static int INITIAL_INDEX = 0;

    public MtaxiButton backButton, recordButton;
    public TextView dateText, timeText, callCsText;

    public LinearLayout findLostDriverLayout, findLostCsLayout, complainLayout, commendLayout, callLayout, callCsLayout,
            pointLayout;

    /**
     * onCreate dereferences this, so the launching intent must carry a serializable History under
     * "history". RatingComplainClickListener replaces it with a fresh database copy.
     */
    public History history;
    public TravelHelpFragment ratingFragment;
    /**
     * An inner-class instance, so its onResult reaches this activity's csPhone and callDriver.
     */
    public final DriverLookupCallback driverLookupCallback = new DriverLookupCallback();

    public String workId;
    public String lookupKey;
    /**
     * Set from a successful lookup just before callDriver runs; callDriver dials only when it is
     * non-empty.
     */
    public String csPhone;
    /** The help category and topic picked on this screen; cleared when the form is left. */
    public String selectedCategory = "";
    public String selectedTopic = "";

    /**
     * Whole days since the trip's createTime, truncated toward zero: 36 hours gives 1 and 23 hours
     * gives 0. A null history returns 0.
     */
    public static long getDaysSinceCreate(TravelHelpActivity activity) {
        long days = 0;
        if (activity.history != null) {
            Date history_create_date = new Date(activity.history.getCreateTime());
            Calendar history_calendar = Calendar.getInstance();
            history_calendar.setTime(history_create_date);
            Calendar today = Calendar.getInstance();
            long diff = today.getTimeInMillis() - history_calendar.getTimeInMillis();
            days = TimeUnit.MILLISECONDS.toDays(diff);
        }

        return days;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_help);
        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        recordButton = (MtaxiButton) findViewById(R.id.btn_record);
        dateText = (TextView) findViewById(R.id.text_date);
        timeText = (TextView) findViewById(R.id.text_time);
        callCsText = (TextView) findViewById(R.id.text_call_cs);
        findLostDriverLayout = (LinearLayout) findViewById(R.id.layout_find_lost_contact_driver);
        findLostCsLayout = (LinearLayout) findViewById(R.id.layout_find_lost_contact_cs);
        complainLayout = (LinearLayout) findViewById(R.id.layout_complain);
        commendLayout = (LinearLayout) findViewById(R.id.layout_commend);
        callLayout = (LinearLayout) findViewById(R.id.layout_call);
        callCsLayout = (LinearLayout) findViewById(R.id.layout_call_cs);
        pointLayout = (LinearLayout) findViewById(R.id.layout_point);

        backButton.setOnClickListener(new TravelHelpCloseListener(this));
        recordButton.setOnClickListener(new HistoryClickListener(this));
        findLostDriverLayout.setOnClickListener(new TravelHelpSyncClickListener(this));
        findLostCsLayout.setOnClickListener(new TravelHelpClickListener(this));
        complainLayout.setOnClickListener(new RatingComplainClickListener(this));
        commendLayout.setOnClickListener(new TravelHelpRatingClickListener(this));
        callCsLayout.setOnClickListener(new CallCustomerServiceClickListener(this));

        Intent intent = getIntent();
        history = (History) intent.getSerializableExtra("history");

        // The call row is hidden only when the appTypeNew string resource equals "173".
        if ("173".equals(app.getString(R.string.appTypeNew))) {
            callLayout.setVisibility(View.GONE);
        } else {
            callLayout.setVisibility(View.VISIBLE);
        }

        // Both formatters apply to the same createTime value; HH:mm is the 24-hour clock.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        dateText.setText(dateFormatter.format(history.getCreateTime()));
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        timeText.setText(timeFormatter.format(history.getCreateTime()));

        // The label reads as online help when loginInfo.zendeskEnabled is true, otherwise as the
        // call text.
        callCsText.setText(app.getString(app.loginInfo.zendeskEnabled ? R.string.menu_help_online : R.string.travel_help_call));

        // Cleared first so that the address views are built into an empty layout.
        pointLayout.removeAllViews();
        TaxiHelper.buildAddressViews(pointLayout, history.getPoint(), false, null, false, false);

        // One animation instance is started on both rows; reset and clearAnimation make it restart
        // from the top.
        Animation growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
        growAnimation.reset();
        complainLayout.clearAnimation();
        complainLayout.startAnimation(growAnimation);
        commendLayout.clearAnimation();
        commendLayout.startAnimation(growAnimation);
    }

    /**
     * ACTION_CALL places the call directly, so CALL_PHONE must be granted. Without it, permission
     * is requested with request code 1 and nothing is dialed. With permission but no csPhone,
     * nothing happens.
     */
    public final void callDriver() {
        if (hasCallPhonePermission() && csPhone != null && csPhone.length() > 0) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + csPhone));
            startActivity(callIntent);
        } else if (!hasCallPhonePermission()) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    // Receives the looked-up phone number and calls it, or shows an error when none was found.
    public final class DriverLookupCallback implements ResultCallback5 {
        @Override
        public final void onResult(Object object) {
            // The result is cast to String; null or empty means no number was found.
            String message = (String) object;
            // The progress dialog closes before either outcome is handled.
            DialogHelper.dismissProgressDialog();
            TravelHelpActivity activity = TravelHelpActivity.this;

            if (message == null || message.length() <= 0) {
                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(
                        R.string.travel_help_find_lost_contact_driver_error), activity.app.getString(R.string.understand),
                        new DriverLookupDismissListener());
            } else {
                activity.csPhone = message;
                activity.callDriver();
            }
        }
    }
}
