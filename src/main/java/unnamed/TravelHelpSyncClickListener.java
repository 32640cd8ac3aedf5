package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.menu.TravelHelpActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Click handler for the travel-help screen. When the activity already has a customer-service
 * phone, it calls the driver at once. Otherwise it shows a progress dialog and runs CallNumberTask
 * with the history's work ID, and the result goes to the activity's driverLookupCallback.
 */
public final class TravelHelpSyncClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;

    public TravelHelpSyncClickListener(TravelHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null and an empty phone both start the lookup instead of calling.
        if (activity.csPhone == null || activity.csPhone.length() <= 0) {
            DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
            TaxiApp app = activity.app;
            ResultCallback5 callback = activity.driverLookupCallback;

            // The app and listener fields must be set before execute, since the task reads them in
            // the background.
            CallNumberTask callNumberTask = new CallNumberTask();
            callNumberTask.app = app;
            callNumberTask.listener = callback;

            // A new single-thread executor is made for each click that needs a lookup.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            CallNumberTask.WorkIdRequest[] requestArray = new CallNumberTask.WorkIdRequest[1];
            String workId = activity.history.getWorkId();

            // The task gets an array holding exactly one request, carrying the current history's
            // work ID.
            CallNumberTask.WorkIdRequest request = new CallNumberTask.WorkIdRequest();
            request.workId = workId;
            requestArray[0] = request;

            callNumberTask.executeOnExecutor(executorService, requestArray);
        }
        else {
            // The known phone skips the network lookup entirely.
            activity.callDriver();
        }
    }
}
