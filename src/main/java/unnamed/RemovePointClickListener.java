package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;

/**
 * The minus button of a stop row on the trip points screen: removes that row and its point.
 */
public final class RemovePointClickListener implements View.OnClickListener {
    public final PlaceActivity activity;
    public final View row;

    public RemovePointClickListener(PlaceActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // The row itself is held, not an index, so the right row goes even after other rows were
        // removed.
        activity.removePoint(row);
    }
}
