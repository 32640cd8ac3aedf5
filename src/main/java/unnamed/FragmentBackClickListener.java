package unnamed;

import android.view.View;

/**
 * A fragment's back button: leaves the fragment, or closes the screen when it is the last one.
 */
public final class FragmentBackClickListener implements View.OnClickListener {
    public final BaseTaxiFragment fragment;

    public FragmentBackClickListener(BaseTaxiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment decides between popping its back stack and finishing the screen.
        fragment.popBackStackOrFinish();
    }
}
