/*
 * Backs a two-page ViewPager2 for the call-case address history screen: page 0 is a
 * PickupAddressListFragment and page 1 an AddressListFragment. Both pages get the same four string
 * arguments, copied from the activity's fields each time a fragment is created.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.callcase.ActivityCallCaseAddressHistory;

public final class CallCaseAddressPagerAdapter extends FragmentStateAdapter {
    public final ActivityCallCaseAddressHistory activity;

    /**
     * The first activity is the source of the account fields; the second is only handed to
     * FragmentStateAdapter as the host that owns the fragments.
     */
    public CallCaseAddressPagerAdapter(ActivityCallCaseAddressHistory activityCallCaseAddressHistory, ActivityCallCaseAddressHistory hostActivity) {
        super(hostActivity);
        this.activity = activityCallCaseAddressHistory;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        ActivityCallCaseAddressHistory activityCallCaseAddressHistory = this.activity;
        // Fields are read here, not in the constructor, so a fragment built after the activity
        // changes them sees the new values.
        if (position != 0) {
            if (position != 1) {
                // getItemCount returns 2, so the pager only asks for positions 0 and 1.
                return null;
            }
            String userAccount = activityCallCaseAddressHistory.userAccount;
            String userPassword = activityCallCaseAddressHistory.userPassword;
            String userExtension = activityCallCaseAddressHistory.userExtension;
            String callCaseAddressId = activityCallCaseAddressHistory.callCaseAddressId;
            Bundle bundle = new Bundle();
            // Bundle keys equal the field names; a null field is stored as a null value under its
            // key.
            bundle.putString("userAccount", userAccount);
            bundle.putString("userPassword", userPassword);
            bundle.putString("userExtension", userExtension);
            bundle.putString("callCaseAddressId", callCaseAddressId);
            Fragment addressListFragment = new AddressListFragment();
            addressListFragment.setArguments(bundle);
            return addressListFragment;
        }
        String userAccount = activityCallCaseAddressHistory.userAccount;
        String userPassword = activityCallCaseAddressHistory.userPassword;
        String userExtension = activityCallCaseAddressHistory.userExtension;
        String callCaseAddressId = activityCallCaseAddressHistory.callCaseAddressId;
        Bundle bundle = new Bundle();
        bundle.putString("userAccount", userAccount);
        bundle.putString("userPassword", userPassword);
        bundle.putString("userExtension", userExtension);
        bundle.putString("callCaseAddressId", callCaseAddressId);
        Fragment pickupAddressListFragment = new PickupAddressListFragment();
        pickupAddressListFragment.setArguments(bundle);
        return pickupAddressListFragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
