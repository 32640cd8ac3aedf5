package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Turns the company-signing pager to the page of the selected tab.
 */
class TabSelectionListener(val fragment: PaymentMethodFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The tab position is the page index; a null tab changes nothing.
            fragment.binding.viewPager.currentItem = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
