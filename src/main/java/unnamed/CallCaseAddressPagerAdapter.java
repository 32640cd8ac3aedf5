package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.callcase.ActivityCallCaseAddressHistory;

/**
 * Two-page pager for the address history: page 0 lists pickup addresses, page 1 the address list.
 */
public final class CallCaseAddressPagerAdapter extends FragmentStateAdapter {
    public final ActivityCallCaseAddressHistory activity;

    /**
     * The first argument supplies the account data for the pages; the second only backs the base
     * adapter.
     */
    public CallCaseAddressPagerAdapter(ActivityCallCaseAddressHistory activityCallCaseAddressHistory, ActivityCallCaseAddressHistory hostActivity) {
        super(hostActivity);
        this.activity = activityCallCaseAddressHistory;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        ActivityCallCaseAddressHistory activityCallCaseAddressHistory = this.activity;
        // Positions above 1 return null despite the NonNull mark, so getItemCount must stay at 2.
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            String str = activityCallCaseAddressHistory.userAccount;
            String str2 = activityCallCaseAddressHistory.userPassword;
            String str3 = activityCallCaseAddressHistory.userExtension;
            String str4 = activityCallCaseAddressHistory.callCaseAddressId;
            // Both pages receive the same four keys, read again on each call so current values are
            // passed.
            Bundle bundle = new Bundle();
            bundle.putString("userAccount", str);
            bundle.putString("userPassword", str2);
            bundle.putString("userExtension", str3);
            bundle.putString("callCaseAddressId", str4);
            Fragment addressListFragment = new AddressListFragment();
            addressListFragment.setArguments(bundle);
            return addressListFragment;
        }
        String str5 = activityCallCaseAddressHistory.userAccount;
        String str6 = activityCallCaseAddressHistory.userPassword;
        String str7 = activityCallCaseAddressHistory.userExtension;
        String str8 = activityCallCaseAddressHistory.callCaseAddressId;
        Bundle bundle2 = new Bundle();
        bundle2.putString("userAccount", str5);
        bundle2.putString("userPassword", str6);
        bundle2.putString("userExtension", str7);
        bundle2.putString("callCaseAddressId", str8);
        Fragment pickupAddressListFragment = new PickupAddressListFragment();
        pickupAddressListFragment.setArguments(bundle2);
        return pickupAddressListFragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
