/*
 * Shows the list of booking reminders and, when opened with a reminder in its arguments, first
 * submits that reminder and adds it to the device calendar. onCreateView wires the add button,
 * asks about calendar permission, sets up the adapter and takes the reminder out of the arguments.
 * onResume then either submits the pending reminder through BookingNotifyTask or loads the list
 * through loadAppType. calendarCallback takes the number the submission returns, reloads the list,
 * writes a calendar event and clears the pending reminder. listCallback replaces the adapter
 * contents with whatever list the load task delivers.
 */
package unnamed;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * The pending reminder in bookingRemind decides what onResume does: while it is set, each resume
 * submits it again, and only a non-null submission result clears it.
 */
public class BookingRemindListFragment extends BaseTaxiFragment {
    public View rootView;
    public ClickableRecyclerView recyclerView;
    public BookingRemindAdapter adapter;
    /**
     * Last list load started; kept so a newer load can request cancellation of one still running.
     */
    public BookingRemindTask loadTask;
    public SharedPreferences preferences;
    /**
     * Reminder waiting to be submitted; set from the arguments in onCreateView and reset to null
     * in calendarCallback after a successful submission.
     */
    public BookingRemind bookingRemind;



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.fragment_menu_booking_remind_list, container,false);
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView);
        MtaxiButton btnAdd = rootView.findViewById(R.id.btn_add);

        btnAdd.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", BookingFragment.TYPE_DISPATCH);
            replaceFragment(new BookingFragment(), bundle);
        });

        // The flag defaults to true and is set to false only when the user picks the settings
        // button, so on API 33 and above the dialog keeps appearing on every view creation until
        // then.
        preferences = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
        if(!activity.hasWriteCalendarPermission() && preferences.getBoolean("isRequestCalendarPermission", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                DialogHelper.showDialogForResult(activity, app.getString(R.string.note), app.getString(R.string.menu_history_booking_remind_calendar_alert_msg), app.getString(R.string.skip), (DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss(),
                        app.getString(R.string.to_setting), (DialogInterface.OnClickListener) (dialog, which) -> {
                            dialog.dismiss();
                            preferences.edit().putBoolean("isRequestCalendarPermission", false).apply();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        });
            }else{
                if(!activity.hasWriteCalendarPermission()) {
                    // Below API 33 the runtime permission is requested directly with request code
                    // 917, and the block further down also calls requestCalendarPermission under
                    // the same conditions.
                    PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR}, 917);
                }
            }
        }

        if(!activity.hasWriteCalendarPermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            activity.requestCalendarPermission();
        }

        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("bookingRemind")){
            bookingRemind = (BookingRemind) bundle.getSerializable("bookingRemind");
            // Removing the key keeps a recreated view from reading the same reminder out of the
            // arguments again; the field keeps it until it is submitted.
            bundle.remove("bookingRemind");
        }

        adapter = new BookingRemindAdapter(activity);
        adapter.fragment = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        return this.rootView;
    }

    @Override
    public final void onResume(){
        super.onResume();
        if(bookingRemind != null){
            // Notify times are handled as "yyyy/MM/dd HH:mm" in the default time zone; a string in
            // another form throws ParseException, which is rethrown unchecked and ends the resume.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                Date orderDate = sdf.parse(bookingRemind.getNotifyTime());
                Date nowDate = Calendar.getInstance().getTime();
                // Minutes from now until the notify time, truncated toward zero: 10:00 with now at
                // 10:05 gives -5, so the time is moved to now, while a time 30 seconds in the past
                // gives 0 and is kept.
                int nowMin = (int) ((orderDate.getTime() - nowDate.getTime()) / 60 / 1000);
                if(nowMin < 0){
                    bookingRemind.setNotifyTime(sdf.format(nowDate));
                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // The name is overwritten with the tab title string before submission, so any name the
            // reminder carried is not sent.
            bookingRemind.setName(app.getString(R.string.menu_history_tab_booking_remind));
            BookingNotifyTask notifyTask = new BookingNotifyTask(app, calendarCallback);
            // Each submission runs on a newly created single-thread executor; the result comes
            // back through calendarCallback.
            notifyTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new BookingNotifyTask.BookingParams(bookingRemind));
        }else {
            loadAppType();
        }
    }

    /**
     * Loads the reminder list for the app type string and reports it through listCallback; does
     * nothing when the fragment has no activity.
     */
    public final void loadAppType(){
        if(activity != null) {
            // Only a load still in RUNNING state is cancelled; cancel(true) also asks for its
            // thread to be interrupted.
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }

            BookingRemindTask task = new BookingRemindTask();
            task.application = app;
            task.listener = listCallback;
            loadTask = task;

            BookingRemindTask.BookingQuery query = new BookingRemindTask.BookingQuery();
            query.appType = app.getString(R.string.appTypeNew);
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), query);
        }
    }
    /**
     * A non-null response is taken as the saved reminder's number. A null response leaves
     * bookingRemind set, so the next onResume submits the same reminder again, and the no-response
     * dialog is shown only while the fragment is attached.
     */
    public final ResultCallback5<Integer> calendarCallback = new ResultCallback5<Integer>() {
        @Override
        public void onResult(Integer response) {
            DialogHelper.dismissProgressDialog();
            if(response != null) {
                // The list is reloaded on every successful submission, even when the calendar
                // event cannot be written.
                loadAppType();
                if (bookingRemind != null) {
                    bookingRemind.setSn(response);

                    // The event is written only when both read and write calendar permission are
                    // granted; otherwise the reminder is saved without a calendar entry.
                    if (activity.hasReadCalendarPermission() && activity.hasWriteCalendarPermission()) {
                        ContentResolver resolver = activity.getContentResolver();
                        Uri cUri = CalendarContract.Events.CONTENT_URI;
                        Calendar beginTime = Calendar.getInstance();
                        Calendar endTime = Calendar.getInstance();

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        try {
                            beginTime.setTime(dateFormat.parse(bookingRemind.getNotifyTime()));
                            endTime.setTime(dateFormat.parse(bookingRemind.getNotifyTime()));
                            // The event lasts one hour from the notify time, so 08:30 gives an
                            // event from 08:30 to 09:30.
                            endTime.add(Calendar.MINUTE, 60);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }

                        StringBuilder sbMidway = new StringBuilder();
                        // One labelled entry is added per midway address, placed one after another
                        // with no separator between them.
                        if(bookingRemind.getMidwayAddress() != null && bookingRemind.getMidwayAddress().size() > 0){
                            for(Address address: bookingRemind.getMidwayLocation()){
                                sbMidway.append(app.getString(R.string.booking_title_midway)).append("：").append(address.getDisplay());
                            }
                        }

                        String title = app.getString(R.string.menu_history_tab_booking_remind) + "，" + bookingRemind.getName() + '\n' +
                                app.getString(R.string.menu_history_tab_booking_remind_call_car) + "：" + bookingRemind.getNotifyTime() + '\n' +
                                app.getString(R.string.booking_title_origin) + "：" + bookingRemind.getOnLocation().getDisplay() + '\n' +
                                sbMidway + (sbMidway.length() > 0 ? '\n' : "") +
                                app.getString(R.string.booking_title_destination) + "：" + bookingRemind.getOffLocation().getDisplay();

                        ContentValues values = new ContentValues();
                        values.put(CalendarContract.Events.DTSTART, beginTime.getTimeInMillis()); //開始時間
                        values.put(CalendarContract.Events.DTEND, endTime.getTimeInMillis()); // 結束時間
                        values.put(CalendarContract.Events.TITLE, title.toString()); // 主旨

                        // 使用默認的Calendar ID（primary）
                        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
                        // Looks up the visible primary calendar; if none is found the id stays 0,
                        // and the cursor is closed in either case.
                        Cursor calendarCursor = activity.getContentResolver().query(calendarUri, null, CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.IS_PRIMARY + " = 1", null, null);
                        long defaultCalendarId = 0;
                        if (calendarCursor != null && calendarCursor.moveToFirst()) {
                            int calendarIdCol = calendarCursor.getColumnIndex(CalendarContract.Calendars._ID);
                            defaultCalendarId = calendarCursor.getLong(calendarIdCol);
                        }
                        if (calendarCursor != null) {
                            calendarCursor.close();
                        }
                        values.put(CalendarContract.Events.CALENDAR_ID, Long.valueOf(defaultCalendarId).intValue()); // Calendar ID

                        // The event id is set to twice the reminder number, so number 7 gives
                        // event id 14.
                        values.put(CalendarContract.Events._ID, bookingRemind.getSn() + bookingRemind.getSn());

                        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 使用預設時區
                        values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY); // 設置忙/閒狀態為忙/blocked

                        resolver.insert(cUri, values); //添加事件
                    }
                }
                // Clearing the pending reminder makes later resumes load the list instead of
                // submitting again.
                bookingRemind = null;
            }else{
                if(isAdded()) {
                    DialogHelper.showDialogForResult(activity, app.getString(R.string.note), app.getString(R.string.no_resp),
                            app.getString(R.string.understand), new DismissListener());
                }
            }
        }
    };
    /**
     * The adapter is always cleared first, so a null or empty response leaves an empty list rather
     * than the previous rows.
     */
    public final ResultCallback5<ArrayList<BookingRemind>> listCallback = new ResultCallback5<ArrayList<BookingRemind>>() {
        @Override
        public void onResult(ArrayList<BookingRemind> response) {
            if(adapter != null){
                adapter.clear();
                if(response != null && response.size() > 0){
                    adapter.addAll(response);
                }
            }
        }
    };
}
