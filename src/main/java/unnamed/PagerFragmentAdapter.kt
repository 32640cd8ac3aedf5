package unnamed

import androidx.viewpager2.adapter.FragmentStateAdapter

/** The ViewPager2 adapter of a fragment's pages, under the name that the order screen gives it. */
typealias PagerFragmentAdapter = FragmentStateAdapter
