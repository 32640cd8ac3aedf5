/*
 * Reacts to tab selection on the history screen. Only a tab whose text equals the reserve-travel
 * string does anything. It loads a BookingStateFragment with isBookingHistory true, replacing the
 * current fragment under the tag bookingState. The fragment's visibility listener then selects tab
 * 0. Other tabs, unselect and reselect do nothing.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.BookingStateFragment;

public final class MenuHistoryTabListener implements TabLayout.OnTabSelectedListener {

    public final MenuHistory menuHistory;

    public MenuHistoryTabListener(MenuHistory menuHistory) {
        this.menuHistory = menuHistory;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Matched by label text rather than position, so the tab must carry this same string.
        if (tab.getText() != null && tab.getText().toString().equals(this.menuHistory.app.getString(R.string.menu_history_tab_reserve_travel))) {
            BookingStateFragment bookingStateFragment = new BookingStateFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBookingHistory", true);
            bookingStateFragment.setArguments(bundle);
            this.menuHistory.replaceFragment(bookingStateFragment, "bookingState", true);
            // Set after replaceFragment; the visible flag is ignored, so both showing and hiding
            // return to tab 0.
            bookingStateFragment.listener = new BookingStateFragment.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    menuHistory.tabLayout.getTabAt(0).select();
                }
            };
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
