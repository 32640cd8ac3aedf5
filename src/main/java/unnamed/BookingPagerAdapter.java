/*
 * Supplies the booking pager's pages from a BookingMainActivity, one page for each entry in its
 * bookingSettings list. Each page is built fresh from the activity's fields as they are at that
 * moment. Index 4 gets a BookingTourGroupFragment that carries only the setting, route and promo
 * code. Every other index gets a BookingFragment that carries the addresses, payment, reminder,
 * timing and partner data as arguments. getItemPosition reports no kept position, so a
 * notifyDataSetChanged call makes the pager rebuild every page and pick up changed activity
 * fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class BookingPagerAdapter extends FragmentStatePagerAdapter
{
	public final BookingMainActivity activity;

	public BookingPagerAdapter(BookingMainActivity activity, FragmentManager fm)
	{
		// Behavior 0 is FragmentStatePagerAdapter's setUserVisibleHint mode, in which pages that
		// are not current still receive visibility hint calls.
		super(fm, 0);
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		// Index 4 is reached only when the list holds five or more settings; with fewer, every
		// page is a BookingFragment.
		return activity.bookingSettings.size();
	}

	@Override
	public final int getItemPosition(Object object)
	{
		return -2; // PagerAdapter.POSITION_NONE
	}

	@Override
	public final Fragment getItem(int position)
	{
		Fragment fragment;

		BookingMainActivity activity = this.activity;
		Bundle bundle;
		if (position == 4) // the fifth page uses its own fragment
		{
            final int route = activity.route;
            // The tour-group page still takes its setting from bookingSettings, so the order of
            // that list decides which setting lands there.
            final BookingSetting setting = activity.bookingSettings.get(position);
            String promoCode = activity.promoCode;

            fragment = new BookingTourGroupFragment();
            bundle = new Bundle();
            bundle.putSerializable("bookingSetting", setting);
            bundle.putInt("route", route);
            bundle.putString("promoCode", promoCode);
        }
		else
        {
            final ArrayList<Address> point = activity.addresses;
            final BookingSetting setting = activity.bookingSettings.get(position);
            final boolean isToList = activity.isToList;
            final String msgCallCar = activity.msgCallCar;
            final boolean isBookOnly = activity.isBookOnly;
            final int addBookingTime = activity.addBookingTime;
            final BookingRemind bookingRemind = activity.bookingRemind;
            final String airportTerminal = activity.airportTerminal;
            final PayMethod selectedPaymethod = activity.payMethod;
            final String promoCode = activity.promoCode;
            final boolean back = activity.back;
            final long time = activity.time;
            final String partnerKey = activity.partnerKey;
            final String transactionId = activity.transactionId;

            fragment = new BookingFragment();
            bundle = new Bundle();
            bundle.putSerializable("point", point);
            bundle.putSerializable("bookingSetting", setting);
            bundle.putBoolean("isToList", isToList);
            bundle.putString("msg_callcar", msgCallCar);
            bundle.putBoolean("isBookOnly", isBookOnly);
            bundle.putInt("addBookingTime", addBookingTime);
            bundle.putSerializable("bookingRemind", bookingRemind);
            bundle.putString("airportTerminal", airportTerminal);
            bundle.putSerializable("selectedPaymethod", selectedPaymethod);
            bundle.putString("promoCode", promoCode);
            bundle.putBoolean("back", back);
            bundle.putString("partnerKey", partnerKey);
            // The key is spelled transactionID here, so code reading the bundle must use that
            // exact casing.
            bundle.putString("transactionID", transactionId);
            bundle.putLong("time", time);
        }

		// The fragments read their inputs from this argument bundle rather than from constructor
		// parameters, and arguments survive when the fragment is recreated.
		fragment.setArguments(bundle);
		return fragment;
	}

}
