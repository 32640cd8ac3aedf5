package com.obtetec.gettaxi.callcar;

import com.google.android.material.tabs.TabLayout;

/**
 * The call page's fleet tabs: a tab's selection (a tap, or a caller's select) selects its fleet,
 * and, when a condition tap of another fleet started it, that condition.
 */
public final class BusinessTabListener implements TabLayout.OnTabSelectedListener {
    public final CallCarActivity activity;

    public BusinessTabListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The fleet is selected first, so the pending condition is set within the new fleet.
        activity.selectBusiness(tab.getPosition());
        if (activity.tabChangedByCondition) {
            activity.tabChangedByCondition = false;
            if (activity.pendingConditionKey != null) {
                // The key is "fleetId|code", and the code is the text after the first '|'. A key
                // with no '|' is used whole.
                activity.selectCondition(activity.pendingConditionKey.substring(activity.pendingConditionKey.indexOf('|') + 1));
                activity.pendingConditionKey = null;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
