/*
 * The target is cast to BookingPartnerRouteActivity on every tap, so any other target fails with
 * ClassCastException. The position indexes the adapter's filtered list, not a full list. The
 * chosen route travels as a Serializable extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;
import com.obtetec.gettaxi.data.BookingPartnerRoute;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Route list of the partner route screen: returns the tapped route to the caller under "route".
 */
public final class RouteSelectListener implements ClickableRecyclerView.ItemClickListener {
    public final Object target;

    public RouteSelectListener(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookingPartnerRouteActivity activity = (BookingPartnerRouteActivity) this.target;
        // A position outside the filtered list throws here.
        BookingPartnerRoute route = (BookingPartnerRoute) activity.routeAdapter.filtered.get(position);
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("route", route);
        resultIntent.putExtras(bundle);
        // The result is set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
