package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

/**
 * The three pages of the discount records: 0 usable, 1 pending, 2 records. Each page is a
 * DiscountRecordFragment for its tab, kept on the screen so it can be refreshed after a redeem.
 */
public final class DiscountPagerAdapter extends FragmentStateAdapter {
    public final DiscountMainRecordActivity activity;

    public DiscountPagerAdapter(FragmentActivity fragmentActivity, DiscountMainRecordActivity activity) {
        super(fragmentActivity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        // Every page gets the same ticket and target; only the position differs.
        DiscountRecordFragment fragment = DiscountRecordFragment.newInstance(activity.selectedTicketId,
                activity.targetId, false, position, false, false);
        // ViewPager2 may call createFragment again after a page was destroyed, so each call
        // replaces the stored reference with the newest fragment.
        if (position == 0) {
            activity.usableFragment = fragment;
        } else if (position == 1) {
            activity.pendingFragment = fragment;
        } else {
            activity.recordFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at three pages; any position above 1 is treated as the records page.
        return 3;
    }
}
