/*
 * Edits a booking reminder made of an origin, optional midway points, a destination, a topic and a
 * remind time, and mirrors it into the device calendar. onCreateView wires the click listeners and
 * asks for calendar and notification access. It also fills the form and the points list from the
 * bookingRemind argument. points keeps the origin first, the destination last and midways between;
 * refreshPoints renders that list and writes it back into reminder, and a PlaceActivity result
 * replaces it through onActivityResult. The two callbacks finish the flow by writing a calendar
 * event whose _ID is twice the reminder's serial number, using buildEventValues, and then leaving
 * the screen.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ReminderFragment extends BaseTaxiFragment {

    public View rootView;
    public MtaxiButton btnBack;
    public MtaxiButton btnComplete;
    public MtaxiButton btnAddPoint;
    public MtaxiButton btnExtra;
    public MtaxiButton btnDelete;
    public EditText editOrigin;
    public EditText editDestination;
    public EditText editTopic;
    public EditText editRemind;
    public LinearLayout pointLayout;
    public LinearLayout extraLayout;
    public TextView noticeText;
    public AlertDialog dialog;
    public BookingRemind reminder;
    /**
     * Ordered route: index 0 is the origin, the last index is the destination, and anything
     * between is a midway. An end can be null while it is unset.
     */
    public ArrayList<Address> points = new ArrayList<>();
    /**
     * Set to one minute past now in onCreateView; only its date fields are copied into year, month
     * and dayOfMonth.
     */
    public Calendar calendar;
    public int year;
    public int month;
    public int dayOfMonth;
    public int retryCount = 0;
    /**
     * May be null; the callbacks reload the list page through it only when it is set.
     */
    public RemindHostRef host;
    public SharedPreferences prefs;
    /**
     * Midway limit: refreshPoints hides the add button once points holds this many entries beyond
     * the two ends, and PlaceActivity receives it as midWaysCount.
     */
    public final int maxMidways = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_booking_remind_edit, container, false);

        btnBack = rootView.findViewById(R.id.btn_back);
        btnComplete = rootView.findViewById(R.id.btn_complete);
        editOrigin = rootView.findViewById(R.id.edit_origin);
        btnAddPoint = rootView.findViewById(R.id.btn_add_point);
        pointLayout = rootView.findViewById(R.id.point_layout);
        editDestination = rootView.findViewById(R.id.edit_destination);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        editTopic = rootView.findViewById(R.id.edit_topic);
        editRemind = rootView.findViewById(R.id.edit_remind);

        btnBack.setOnClickListener(new BackClickListener(this));
        btnComplete.setOnClickListener(new CompleteClickListener3(this));
        btnDelete.setOnClickListener(new DeleteClickListener(this));
        editOrigin.setOnClickListener(new OriginClickListener(this));
        btnAddPoint.setOnClickListener(new AddPointClickListener(this));
        editDestination.setOnClickListener(new DestinationClickListener(this));
        editRemind.setOnClickListener(new BookingDatePickerClickListener(this));

        // isRequestCalendarPermission reads as true when it was never stored, so the calendar
        // prompt below runs until something saves false.
        prefs = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);

        if (!activity.hasWriteCalendarPermission() && prefs.getBoolean("isRequestCalendarPermission", true)) {
            // Below Android 13 (TIRAMISU) the runtime permission is requested directly. On 13 and
            // later a dialog lets the user skip or open settings instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!activity.hasWriteCalendarPermission()) {
                    PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR}, 0x395);
                }
            } else {
                DialogHelper.showDialogForResult(activity,
                        app.getString(R.string.note),
                        app.getString(R.string.menu_history_booking_remind_calendar_alert_msg),
                        app.getString(R.string.skip),
                        new CalendarPermissionDialogListener(this),
                        app.getString(R.string.to_setting),
                        new SettingsClickListener(this));
            }
        }

        if (!activity.hasWriteCalendarPermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.requestCalendarPermission();
        }

        NotificationHelper notificationHelper = new NotificationHelper(activity);

        // Checked apart from the calendar branch, so both the calendar and notification dialogs
        // can appear on the same visit.
        if (!notificationHelper.notificationManager.areNotificationsEnabled()) {
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.menu_history_booking_remind_alert_msg),
                    app.getString(R.string.skip),
                    new DismissOnClickListener(),
                    app.getString(R.string.to_setting),
                    new NotificationSettingsClickListener(activity));
        }

        // getArguments must be non-null here. If the key is missing, reminder is null and the
        // fields below stay blank.
        reminder = (BookingRemind) getArguments().getSerializable("bookingRemind");

        calendar = Calendar.getInstance();
        // Because of the one-minute shift, a fragment opened at 23:59:30 takes the next day's date
        // for year, month and dayOfMonth.
        calendar.add(Calendar.MINUTE, 1);

        if (reminder != null) {
            editTopic.setText(reminder.getName());
            editRemind.setText(reminder.getNotifyTime());

            if (reminder.getOnLocation() != null) {
                editOrigin.setText(reminder.getOnLocation().getDisplay());
                // The origin is copied into a new Address from its display text and location.
                // points is filled as origin, then midways, then destination, so a reminder with
                // two midways gives a list of four.
                points.add(new Address(reminder.getOnLocation().getDisplay(), reminder.getOnLocation().getLocation()));
            }

            if (reminder.getMidwayLocation() != null) {
                for (Address addr : reminder.getMidwayLocation()) points.add(addr);
            }

            if (reminder.getOffLocation() != null) {
                editDestination.setText(reminder.getOffLocation().getDisplay());
                points.add(new Address(reminder.getOffLocation().getDisplay(), reminder.getOffLocation().getLocation()));
            }

            refreshPoints();
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        return rootView;
    }

    public final void refreshPoints() {
        if (pointLayout != null) {
            pointLayout.removeAllViews();
        }

        // points.size() - 2 counts the midways. With maxMidways at 2, a list of 4 hides the button
        // and a list of 3 shows it; sizes 0 and 1 give a negative count and also show it.
        if (points.size() - 2 >= maxMidways) {
            btnAddPoint.setVisibility(View.GONE);
        } else {
            btnAddPoint.setVisibility(View.VISIBLE);
        }

        ArrayList<Address> midWayLocationList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // Both ends are handled here. In a one-element list index 0 is both ends, and because
            // the i == 0 test comes first only the origin field is set.
            if (i == 0 || i == points.size() - 1) {
                if (points.get(i) != null) {
                    Address location = points.get(i);
                    if (location != null) {
                        if (i == 0) {
                            editOrigin.setText(location.getDisplay());
                        } else if (i == points.size() - 1) {
                            editDestination.setText(location.getDisplay());
                        }
                        points.set(i, location);
                    }
                } else {
                    // A null end clears its field; this is how the null that onActivityResult pads
                    // on shows as an empty destination.
                    if (i == 0) {
                        editOrigin.setText("");
                    } else if (i == (points.size() - 1)) {
                        editDestination.setText("");
                    }
                }
            } else {
                if (points.get(i) != null) {
                    midWayLocationList.add(points.get(i));

                    // Rows are rebuilt on every call because pointLayout was emptied above; each
                    // row is inflated without a parent and then added.
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_booking_point, null);
                    TextView editMidway = view.findViewById(R.id.edit_midway);
                    editMidway.setText(points.get(i).getDisplay());

                    pointLayout.addView(view);
                    final int pointIndex = i;
                    editMidway.setOnClickListener((v) -> {
                        // Every inflated row shares the same layout id, so the row's index in
                        // points is passed on to tell which midway was tapped.
                        startPlaceActivity(this, pointIndex);
                    });
                }
            }
        }

        // Writing back needs reminder to be non-null. The origin is index 0, the destination comes
        // from ListUtil.getFromEnd(1, points), and the midways are only the non-null middle
        // entries collected above.
        if (points.size() > 0) {
            reminder.setOnLocation(points.get(0));
            reminder.setOffLocation((Address) ListUtil.getFromEnd(1, points));
            reminder.setMidwayLocation(midWayLocationList);
        }
    }

    /**
     * Sends the whole points list, the midway limit and the tapped index as target to
     * PlaceActivity. It uses request code 7, which onActivityResult matches.
     */
    public static void startPlaceActivity(ReminderFragment fragment, int target) {
        fragment.activity.hideKeyboard();
        Intent intent = new Intent(fragment.activity, PlaceActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("point", fragment.points);
        args.putInt("midWaysCount", fragment.maxMidways);
        args.putInt("target", target);
        intent.putExtras(args);
        fragment.startActivityForResult(intent, 7);
    }

    /**
     * On true, and only with read calendar permission, the event whose _ID is twice reminder's sn
     * is updated if it exists and inserted otherwise. The list page is then reloaded when host is
     * set, and the fragment leaves. On false, a note dialog shows the no-response text and the
     * fragment stays.
     */
    public final ResultCallback5<Boolean> permissionResultCallback = bool -> {
        DialogHelper.dismissProgressDialog();
        if (bool) {
            if (activity.hasReadCalendarPermission()) {
                ContentResolver cr = activity.getContentResolver();
                if (activity.hasReadCalendarPermission()) {
                    ContentResolver result = activity.getContentResolver();
                    Uri uri = Uri.parse("content://com.android.calendar/events");
                    String[] projections = new String[] { CalendarContract.Events._ID };
                    String whereString = " " + CalendarContract.Events._ID + " = ? ";
                    // For example, sn 15 gives the selection argument "30", which matches the _ID
                    // that buildEventValues writes for that reminder.
                    String[] selectArgs = new String[] { String.valueOf(reminder.getSn() + reminder.getSn()) };
                    Cursor cursor = result.query(uri, projections, whereString, selectArgs, null);

                    // A matching row means the event was written before, so it is updated in place
                    // rather than inserted a second time.
                    if (cursor.moveToFirst()) {
                        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, (reminder.getSn() + reminder.getSn()));
                        cr.update(eventUri, buildEventValues(), null, null);
                    } else {
                        insertCalendarEvent();
                    }
                } else {
                    activity.requestCalendarPermission();
                    insertCalendarEvent();
                }
            }

            if (host != null) {
                host.owner.parent.listPage.loadAppType();
            }

            popBackStackOrFinish();
        } else {
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.no_resp),
                    app.getString(R.string.understand),
                    new DismissClickListener16());
        }

    };

    /**
     * A non-null Integer is the reminder's new serial number. It is stored before
     * insertCalendarEvent because the event _ID is derived from it. On null, the no-response
     * dialog is shown only while isAdded() is true.
     */
    public final ResultCallback5<Integer> remindTimeCallback = obj -> {
        DialogHelper.dismissProgressDialog();
        if (obj != null) {
            reminder.setSn(obj);

            insertCalendarEvent();

            popBackStackOrFinish();
        } else {
            if (isAdded()) {
                DialogHelper.showDialogForResult(activity,
                        app.getString(R.string.note),
                        app.getString(R.string.no_resp),
                        app.getString(R.string.understand),
                        new DismissOnClickListener());
            }
        }
    };

    public final CalendarPermissionCallback calendarPermissionCallback = new CalendarPermissionCallback(this);

    /**
     * Shows message in a one-button note dialog on self's activity.
     */
    public static void showMessage(ReminderFragment self, String message) {
        DialogHelper.showDialogForResult(self.activity,
                self.app.getString(R.string.note),
                message,
                self.app.getString(R.string.ok),
                new DismissOnClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the request code that startPlaceActivity uses.
        if (requestCode == 7) {
            if (data != null) {
                points = (ArrayList<Address>)data.getSerializableExtra("point");
                // A result with fewer than two entries gets a trailing null so the last index
                // stays the destination slot. For example, [origin] becomes [origin, null], and
                // refreshPoints then clears the destination field.
                if (points.size() < 2) {
                    points.add(null);
                }
                refreshPoints();
            }
        }
    }

    /**
     * Inserts only while read calendar permission is held. It catches every exception, including
     * the RuntimeException from buildEventValues when the remind text cannot be parsed, so a
     * failed insert changes nothing and reports nothing.
     */
    public final void insertCalendarEvent() {
        try {
            if (activity.hasReadCalendarPermission()) {
                ContentResolver cr = activity.getContentResolver();
                cr.insert(CalendarContract.Events.CONTENT_URI, buildEventValues());
            }
        } catch (Exception ignored) { }
    }

    public final ContentValues buildEventValues() {
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        // editRemind must hold text in this yyyy/MM/dd HH:mm form, read in the default time zone.
        // Any other text makes parse throw, and the exception is rethrown unchecked.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        try {
            beginTime.setTime(sdf.parse(editRemind.getText().toString()));
            endTime.setTime(sdf.parse(editRemind.getText().toString()));
            // The event always spans 60 minutes from the remind time.
            endTime.add(Calendar.MINUTE, 60);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        StringBuilder midwayText = new StringBuilder();
        // Each midway adds a label, a full-width colon and its display text, with no separator
        // between midways.
        if (reminder.getMidwayAddress() != null && reminder.getMidwayAddress().size() > 0) {
            for (Address addr : reminder.getMidwayLocation()) {
                midwayText.append(app.getString(R.string.booking_title_midway))
                        .append("：")
                        .append(addr.getDisplay());
            }
        }

        // Builds the title line by line: remind label and name, call-car time, origin, the midway
        // text when there is any, then destination. getOnLocation and getOffLocation must be
        // non-null here.
        StringBuilder description = new StringBuilder();
        description.append(app.getString(R.string.menu_history_tab_booking_remind))
                .append("，")
                .append(reminder.getName()).append('\n')
                .append(app.getString(R.string.menu_history_tab_booking_remind_call_car))
                .append("：")
                .append(reminder.getNotifyTime()).append('\n')
                .append(app.getString(R.string.booking_title_origin))
                .append("：")
                .append(reminder.getOnLocation().getDisplay()).append('\n')
                .append(midwayText)
                .append(midwayText.length() > 0 ? '\n' : "")
                .append(app.getString(R.string.booking_title_destination))
                .append("：")
                .append(reminder.getOffLocation().getDisplay())
        ;

        ContentResolver cr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, beginTime.getTimeInMillis());
        values.put(CalendarContract.Events.DTEND, endTime.getTimeInMillis());
        values.put(CalendarContract.Events.TITLE, description.toString());

        // Stays 0 when no visible primary calendar is found; otherwise the first matching row's
        // _ID is used.
        long calID = 0;
        String selection = CalendarContract.Calendars.VISIBLE + " = 1 AND "
                + CalendarContract.Calendars.IS_PRIMARY + " = 1";

        Cursor cur = cr.query(CalendarContract.Calendars.CONTENT_URI, null, selection, null, null);

        if (cur != null && cur.moveToFirst()) {
            int columnIndex = cur.getColumnIndex(CalendarContract.Calendars._ID);
            calID = cur.getLong(columnIndex);
        }
        if (cur != null) cur.close();

        values.put(CalendarContract.Events.CALENDAR_ID, (int)calID);

        // the event id is derived from the remind serial number so it can be found again later
        values.put(CalendarContract.Events._ID, reminder.getSn() + reminder.getSn());
        // Uses the device default zone, the same zone in which SimpleDateFormat parsed the remind
        // text.
        values.put(CalendarContract.Events.EVENT_TIMEZONE,  TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        return values;
    }
}
