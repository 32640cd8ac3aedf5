package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;

/**
 * The map button of the place screen: picks the origin on the map, starting from the current
 * origin when there is one; the result comes back as request 15.
 */
public final class MapClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public MapClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MapEditActivity.class);
        Bundle bundle = new Bundle();
        // Only the first point is the origin. A null or empty list opens the map without a start
        // address.
        Address origin = activity.points != null && !activity.points.isEmpty() ? activity.points.get(0) : null;
        if (origin != null) {
            bundle.putSerializable("address", origin);
        }
        // Target 0 marks the origin as the point being picked.
        bundle.putInt("target", 0);
        intent.putExtras(bundle);
        // 15 must match the request code this screen checks in onActivityResult.
        activity.startActivityForResult(intent, 15);
    }
}
