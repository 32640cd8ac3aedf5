package unnamed;

import android.os.Bundle;

import com.obtetec.gettaxi.Signing.SigningListActivity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Fills the signing list activity's pager from a loaded result list: index 0 holds enabled items,
 * index 1 used items, and index 2 extra items merged into the enabled list.
 */
public final class SigningListLoadCallback implements ResultCallback5 {
    public final SigningListActivity activity;

    public SigningListLoadCallback(SigningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null) {
            SigningListActivity activity2 = this.activity;
            // An empty result leaves enabledItems null; the merge below would then throw if index
            // 2 existed, which cannot happen when size is zero.
            activity2.enabledItems = arrayList.size() > 0 ? (ArrayList) arrayList.get(0) : null;
            if (arrayList.size() >= 3) {
                if (((ArrayList) arrayList.get(2)).size() > 0) {
                    // Appends into the list object taken from index 0, so the caller's first inner
                    // list is modified in place.
                    activity2.enabledItems.addAll((Collection) arrayList.get(2));
                }
            }
            // Fewer than two entries leaves usedItems null, and the used tab receives a null list.
            activity2.usedItems = arrayList.size() > 1 ? (ArrayList) arrayList.get(1) : null;
            UnusedSigningFragment unusedFragment = new UnusedSigningFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("unusedList", activity2.enabledItems);
            bundle.putSerializable("signing", activity2.paySigning);
            bundle.putBoolean("isEbqrRedeem", activity2.isEbqrRedeem);
            unusedFragment.setArguments(bundle);
            unusedFragment.listener = new SigningListListener(activity2);
            SigningFragment usedFragment = new SigningFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("usedList", activity2.usedItems);
            usedFragment.setArguments(bundle2);
            // Swiping is disabled, so the tabs change only through code.
            activity2.viewPager.setUserInputEnabled(false);
            activity2.viewPager.setAdapter(new TabsPagerAdapter(activity2, unusedFragment, usedFragment));
        }
    }
}
