/*
 * Backs a two-page pager with fragments supplied up front. Page 0 shows the first fragment and
 * page 1 the signing fragment, and the same two instances are returned every time.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabsPagerAdapter extends FragmentStateAdapter {
    public final UnusedSigningFragment firstFragment;
    public final SigningFragment secondFragment;

    public TabsPagerAdapter(FragmentActivity fragmentActivity, UnusedSigningFragment firstFragment, SigningFragment signingFragment) {
        super(fragmentActivity);
        this.firstFragment = firstFragment;
        this.secondFragment = signingFragment;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        if (i == 0) {
            return this.firstFragment;
        }
        if (i != 1) {
            return null;
        }
        return this.secondFragment;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at 2, matching positions 0 and 1 that createFragment serves.
        return 2;
    }
}
