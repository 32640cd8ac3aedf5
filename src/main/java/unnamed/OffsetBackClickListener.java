package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.OffsetFragment;

/**
 * Back button of the offset screen: leaves the fragment, or the activity when it is the only page.
 */
public final class OffsetBackClickListener implements View.OnClickListener {
    public final OffsetFragment fragment;

    public OffsetBackClickListener(OffsetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This listener sends no offset back, and the fragment alone chooses between popping and
        // finishing.
        fragment.popBackStackOrFinish();
    }
}
