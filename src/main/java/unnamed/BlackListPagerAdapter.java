package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of the black list screen: page 0 lists past trips, page 1 the blocked drivers.
 * Each page gets a copy of the shared bundle with its "isBlackList" flag.
 */
public final class BlackListPagerAdapter extends FragmentStateAdapter {
    public final Context context;
    public final Bundle bundle;
    public final BlackListFragment historyFragment;
    public final BlackListFragment blackListFragment;

    public BlackListPagerAdapter(FragmentActivity activity, Context context, Bundle bundle, BlackListFragment historyFragment, BlackListFragment blackListFragment) {
        super(activity);
        this.context = context;
        this.bundle = bundle;
        this.historyFragment = historyFragment;
        this.blackListFragment = blackListFragment;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Hands back the same two instances every time rather than new fragments.
        BlackListFragment fragment = position == 1 ? this.blackListFragment : this.historyFragment;
        // A copy, so the flag of one page never shows up in the shared bundle or in the other
        // page.
        Bundle arguments = new Bundle(this.bundle);
        arguments.putBoolean("isBlackList", position == 1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at two: the trips page and the blocked drivers page.
        return 2;
    }
}
