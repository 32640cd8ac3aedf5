package unnamed;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Wheel choice listener. On the call case form it remembers the chosen row for the sheet's field
 * (index 0 package kind, payMethodType pay method); on the airport map it shows the chosen pickup
 * point of the list of the selected tab.
 */
public final class OptionSelectedListener implements OnOptionSelectedListener {
    public final Object host;
    public final int index;

    public OptionSelectedListener(CallCaseFragment fragment, int index) {
        this.host = fragment;
        this.index = index;
    }

    public OptionSelectedListener(BookingAirportMapEditActivity activity) {
        this.host = activity;
        // -1 marks the airport map use; index is not read on that path.
        this.index = -1;
    }

    @Override
    public final void onOptionSelected(int position, Object item) {
        if (this.host instanceof CallCaseFragment) {
            CallCaseFragment fragment = (CallCaseFragment) this.host;
            // Index 0 is tested before payMethodType, so 0 always means the package kind.
            if (this.index == 0) {
                fragment.packageKindIndex = position;
            } else if (this.index == fragment.payMethodType) {
                fragment.payMethodIndex = position;
            }
        } else if (this.host instanceof BookingAirportMapEditActivity) {
            BookingAirportMapEditActivity activity = (BookingAirportMapEditActivity) this.host;
            // With no selected tab, or a tab tagged other than "B330" or "B320", the nearby list
            // is used.
            ArrayList<Address> list = activity.nearbyAddresses;
            TabLayout.Tab tab = activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition());
            if (tab != null && "B330".equals(tab.getTag())) {
                list = activity.b330Addresses;
            } else if (tab != null && "B320".equals(tab.getTag())) {
                list = activity.b320Addresses;
            }
            // A position outside the chosen list is ignored, and the earlier choice and shown
            // pickup point stay.
            if (position >= 0 && position < list.size()) {
                activity.selectedWheelIndex = position;
                activity.selectAddress(list.get(position));
            }
        }
    }
}
