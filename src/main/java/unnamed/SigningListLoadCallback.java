/*
 * Handles the loaded signing lists for SigningListActivity. It stores the enabled and used lists
 * on the activity, then builds an unused-items fragment and a used-items fragment from them. Both
 * go into the activity's view pager, with swiping turned off. A null result changes nothing.
 */
package unnamed;

import android.os.Bundle;

import com.obtetec.gettaxi.Signing.SigningListActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class SigningListLoadCallback implements ResultCallback5 {
    public final SigningListActivity activity;

    public SigningListLoadCallback(SigningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList lists = (ArrayList) result;
        if (lists != null) {
            SigningListActivity activity = this.activity;
            // Index 0 is the enabled list. Index 2, when present and non-empty, is appended to it
            // in place; for example, sizes 2 and 3 at indexes 0 and 2 leave enabledItems with 5
            // items. Index 1 is the used list, and a missing index leaves null.
            activity.enabledItems = lists.size() > 0 ? (ArrayList) lists.get(0) : null;
            if (lists.size() >= 3) {
                if (((ArrayList) lists.get(2)).size() > 0) {
                    activity.enabledItems.addAll((Collection) lists.get(2));
                }
            }
            activity.usedItems = lists.size() > 1 ? (ArrayList) lists.get(1) : null;
            UnusedSigningFragment unusedFragment = new UnusedSigningFragment();
            Bundle unusedArgs = new Bundle();
            unusedArgs.putSerializable("unusedList", activity.enabledItems);
            unusedArgs.putSerializable("signing", activity.paySigning);
            unusedArgs.putBoolean("isEbqrRedeem", activity.isEbqrRedeem);
            unusedFragment.setArguments(unusedArgs);
            unusedFragment.listener = new SigningListListener(activity);
            SigningFragment usedFragment = new SigningFragment();
            Bundle usedArgs = new Bundle();
            usedArgs.putSerializable("usedList", activity.usedItems);
            usedFragment.setArguments(usedArgs);
            activity.viewPager.setUserInputEnabled(false);
            activity.viewPager.setAdapter(new TabsPagerAdapter(activity, unusedFragment, usedFragment));
        }
    }
}
