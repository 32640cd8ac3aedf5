package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;
import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Serves two roles on one target: a no-argument constructor factory and a route-loading result
 * callback.
 */
public final class TargetAdapter implements ResultCallback5, ErrorFactory {
    public final Object target;

    public TargetAdapter(Object target) {
        this.target = target;
    }

    @Override // unnamed.ErrorFactory
    public Object createInstance() {
        Constructor<?> constructor = (Constructor) this.target;
        try {
            // A null argument array means the constructor is called with no arguments.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // The cause is unwrapped so that the constructor's own exception is reported.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            ReflectionUtils.AccessHelper accessHelper = ReflectionUtils.accessHelper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e3);
        }
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        BookingPartnerRouteActivity activity = (BookingPartnerRouteActivity) this.target;
        PartnerRouteTask.Result result = (PartnerRouteTask.Result) obj;
        int state = BookingPartnerRouteActivity.state;
        ArrayList<BookingPartnerRoute> routes;
        // Routes update the list only when both the result and its routes are non-null; otherwise
        // an alert shows the result's message, or null when there is no result.
        if (result != null && (routes = result.routes) != null) {
            activity.routeAdapter.updateRoutes(routes);
        } else {
            DialogHelper.showAlert(activity, activity.context.getString(R.string.note), result != null ? result.message : null,
                    activity.context.getString(R.string.ok), new ErrorDialogListener(activity));
        }
        // The loading indicator is hidden on both paths.
        DialogHelper.hideLoading();
    }
}
