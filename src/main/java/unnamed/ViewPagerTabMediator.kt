package unnamed

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** Joins a TabLayout to a ViewPager's pages and names each tab through configure. */
class ViewPagerTabMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager,
    private val configure: (TabLayout.Tab, Int) -> Unit,
) {
    fun attach() {
        // setupWithViewPager rebuilds the tabs from the adapter. configure must run after it, or
        // its changes would be replaced.
        tabLayout.setupWithViewPager(viewPager)
        // Tabs exist only for the adapter's pages. A pager without an adapter yields none.
        for (position in 0 until tabLayout.tabCount) {
            configure(tabLayout.getTabAt(position)!!, position)
        }
    }
}
