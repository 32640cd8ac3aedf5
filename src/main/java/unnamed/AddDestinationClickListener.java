package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;

/**
 * The plus button on the destination row of the trip points screen: adds an empty stop just
 * before the destination (PlaceActivity.addPoint keeps to the stop limit).
 */
public final class AddDestinationClickListener implements View.OnClickListener {
    public final PlaceActivity activity;
    public final View destinationRow;

    public AddDestinationClickListener(PlaceActivity activity, View destinationRow) {
        this.activity = activity;
        this.destinationRow = destinationRow;
    }

    @Override
    public final void onClick(View view) {
        // The destination row's index is looked up on every click, so the new stop lands just
        // before it even after rows were added.
        activity.addPoint(activity.pointsContainer.indexOfChild(destinationRow));
    }
}
