package com.obtetec.gettaxi.booking;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AddressConfirmFragment;
import unnamed.BookingDetailFragment;
import unnamed.BookingFragment;
import unnamed.BookingStateFragment;
import unnamed.BookingStateProcessingFragment;

@RunWith(RobolectricTestRunner.class)
public class BookingJobTest {

    @Test
    public void aNewUserBooksRidesAhead() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001101");
        BookingMainActivity booking = openForm(home, "General");
        assertEquals(2, booking.tabLayout.getSelectedTabPosition());
        BookingFragment general = (BookingFragment) shown(booking, BookingFragment.class);

        // the destination comes back from the address screen; the pick-up is the home's
        general.editDestination.performClick();
        ShadowActivity.IntentForResult place = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(PlaceActivity.class.getName(), place.intent.getComponent().getClassName());
        ArrayList<Address> points = new ArrayList<>(general.addresses.subList(0, 1));
        points.add(place("台北101"));
        shadowOf(booking).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("point", points));

        Calendar tomorrow = pickTime(general, 1, 10, 0);
        general.btnComplete.performClick();
        AddressConfirmFragment confirm = (AddressConfirmFragment) waitForShown(booking, AddressConfirmFragment.class);
        confirm.btnConfirm.performClick();
        BookingStateProcessingFragment list = (BookingStateProcessingFragment) waitForShown(booking, BookingStateProcessingFragment.class);
        waitFor(() -> list.bookingStates.size() == 1);
        list.recyclerView.performItemClick(list.recyclerView, 0);
        BookingDetailFragment detail = (BookingDetailFragment) waitForShown(booking, BookingDetailFragment.class);
        assertEquals("General", detail.orderDetail.getOrderData().getOrderType());
    }

    /** The map home's form button of a booking type opens the booking screen on its tab. */
    private static BookingMainActivity openForm(GmapMainActivity home, String type) throws Exception {
        for (int i = 0; i < home.formAdapter.forms.size(); i++) {
            if (home.formAdapter.forms.get(i).getUrl().equals(type)) {
                home.formRecycler.performItemClick(home.formRecycler, i);
            }
        }
        return (BookingMainActivity) next(home, 0, BookingMainActivity.class);
    }

    /** The date dialog: a day so many days ahead, then the time. */
    private static Calendar pickTime(BookingFragment form, int days, int hour, int minute) {
        form.dateView.performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) form.layoutDialog.getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        form.btnDialogOk.performClick();
        TimePicker time = (TimePicker) form.layoutDialog.getChildAt(0);
        time.setHour(hour);
        time.setMinute(minute);
        form.btnDialogOk.performClick();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        return day;
    }

    /** A place as the stand-in geocoder answers it. */
    private static Address place(String name) throws Exception {
        return new Address(get("https://maps.taxi-service.example/api/geocoder/v4.0/geocode?Address="
                + URLEncoder.encode(name, StandardCharsets.UTF_8)));
    }

    /** The newest resumed fragment of that type on the screen, also inside another fragment. */
    private static Fragment shown(BookingMainActivity booking, Class<? extends Fragment> type) {
        return shown(booking.getSupportFragmentManager(), type);
    }

    private static Fragment shown(FragmentManager manager, Class<? extends Fragment> type) {
        Fragment found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getUserVisibleHint()) {
                found = fragment;
            }
            Fragment inner = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            found = inner != null ? inner : found;
        }
        return found;
    }

    private static Fragment waitForShown(BookingMainActivity booking, Class<? extends Fragment> type) throws Exception {
        waitFor(() -> shown(booking, type) != null);
        return shown(booking, type);
    }
}
