/*
 * The result is handled on the activity held as target. When the result has a route list, even an
 * empty one, that list goes to the activity's route adapter. A null result, or one without routes,
 * shows a note dialog with the result's message when there is one. The progress dialog is
 * dismissed in both cases.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;
import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.util.ArrayList;

/**
 * Receives the partner routes for the route screen.
 */
public final class TargetAdapter implements ResultCallback5 {
    public final Object target;

    public TargetAdapter(Object target) {
        this.target = target;
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        BookingPartnerRouteActivity activity = (BookingPartnerRouteActivity) this.target;
        PartnerRouteQueryTask.Result result = (PartnerRouteQueryTask.Result) obj;
        ArrayList<BookingPartnerRoute> routes;
        if (result != null && (routes = result.routes) != null) {
            activity.routeAdapter.setItems(routes);
        } else {
            DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), result != null ? result.message : null,
                    activity.getString(R.string.ok), new ErrorDialogListener(activity));
        }
        DialogHelper.dismissProgressDialog();
    }
}
