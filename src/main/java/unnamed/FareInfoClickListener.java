package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Shows the fare breakdown kept from the last estimate (fareDetailJson) on FareEstimateFragment.
 * Nothing is shown while no estimate is kept.
 */
public final class FareInfoClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public FareInfoClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String json = activity.getFareDetailJson();
        // An empty string is treated like null, meaning no estimate is kept yet.
        if (json == null || json.length() == 0) {
            return;
        }
        FareEstimateFragment fragment = new FareEstimateFragment();
        Bundle args = new Bundle();
        // FareEstimateFragment reads the breakdown from the "dataJson" argument, so this key must
        // match the one it reads.
        args.putString("dataJson", json);
        fragment.setArguments(args);
        // "twddFare" is the tag this fragment is added under.
        activity.replaceFragment(fragment, "twddFare", true);
    }
}
