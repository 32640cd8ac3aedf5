package unnamed;

import android.view.View;

/** The close and done buttons of FareEstimateFragment: both leave the breakdown. */
public final class FareClickListener implements View.OnClickListener {
    public final FareEstimateFragment fragment;

    public FareClickListener(FareEstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both buttons go through this one path, so they behave the same.
        fragment.popBackStackOrFinish();
    }
}
