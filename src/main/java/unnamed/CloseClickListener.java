package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Close button of a screen: an activity finishes; a fragment leaves the back stack, or finishes its
 * activity when it is the last entry.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Fragment fragment;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public CloseClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The constructors set exactly one of activity and fragment.
        if (activity != null) {
            activity.finish();
            return;
        }
        // BaseTaxiFragment does its own pop-or-finish.
        if (fragment instanceof BaseTaxiFragment) {
            ((BaseTaxiFragment) fragment).popBackStackOrFinish();
            return;
        }
        FragmentActivity host = fragment.getActivity();
        // A detached fragment has nothing to close.
        if (host == null) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        // With no back stack entries there is nothing to pop, so the activity finishes.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            host.finish();
        }
    }
}
