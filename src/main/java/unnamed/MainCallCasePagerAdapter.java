package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.callcase.ActivityMainCallCase;

/**
 * Two pages of the call case main screen: 0 is the order form (the screen's tabHelper), 1 the
 * order records. Both get the login state under "callCaseLoginState".
 */
public final class MainCallCasePagerAdapter extends FragmentStateAdapter {
    public final ActivityMainCallCase activity;

    public MainCallCasePagerAdapter(ActivityMainCallCase activity, ActivityMainCallCase hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // Each page gets a fresh bundle. loginState must be Serializable to be put here.
        bundle.putSerializable("callCaseLoginState", this.activity.loginState);
        // Page 0 is always the same tabHelper instance, which the complete button reads. Page 1 is
        // built anew each time.
        Fragment fragment = position == 0 ? this.activity.tabHelper : new CallCaseSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Must match the two tabs and the positions handled in createFragment.
        return 2;
    }
}
