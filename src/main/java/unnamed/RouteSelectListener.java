package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonIOException;
import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;
import com.obtetec.gettaxi.data.BookingPartnerRoute;
import com.obtetec.util.ClickableRecyclerView;

/**
 * One class for two jobs; target is a String message for create and the activity for onItemClick.
 */
public final class RouteSelectListener implements ClickableRecyclerView.ItemClickListener, ErrorFactory {
    public final Object target;

    public RouteSelectListener(Object target) {
        this.target = target;
    }

    @Override
    public Object create() {
        String message = (String) this.target;
        // Always throws; no value is ever returned.
        throw new JsonIOException(message);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only valid when target is a BookingPartnerRouteActivity; otherwise a ClassCastException
        // is thrown.
        BookingPartnerRouteActivity activity = (BookingPartnerRouteActivity) this.target;
        BookingPartnerRoute route = activity.routeAdapter.routes.get(position);
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the tapped route under "route"; the route must be Serializable.
        bundle.putSerializable("route", route);
        resultIntent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        // Finishing after setting the result sends the route back to the caller.
        activity.finish();
    }
}
