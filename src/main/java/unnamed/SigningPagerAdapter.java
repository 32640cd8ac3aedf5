package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, in list order; the tab titles are set by the screen.
 * Pages get setUserVisibleHint calls, which LazyVisibilityFragment waits for.
 */
public final class SigningPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;

    public SigningPagerAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        // With this behavior the pages get setUserVisibleHint instead of lifecycle limits.
        // LazyVisibilityFragment depends on that.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is held as passed, so its order and size are the page order and count.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
