package com.obtetec.gettaxi.callcar;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Work;

import unnamed.DialogHelper;

/**
 * Three minutes after the dispatch: when the work is still searching for a car, the search dialog
 * closes and the rider is told no car answered, so another call can be made.
 */
public final class SearchTimeoutRunnable implements Runnable {
    public final DispatchResultCallback callback;
    public final String workId;

    public SearchTimeoutRunnable(DispatchResultCallback callback, String workId) {
        this.callback = callback;
        this.workId = workId;
    }

    @Override
    public void run() {
        CallCarActivity activity = callback.activity;
        // Cleared before any early return, so the field never keeps a runnable that has already
        // run.
        activity.searchTimeoutRunnable = null;
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        Work work = activity.app.workCache != null ? activity.app.workCache.get(workId) : null;
        // A state above 0 means the search got an answer; a missing work, or a state of 0 or
        // below, still counts as searching.
        if (work != null && work.getState() > 0) {
            return;
        }
        CallCarActivity.resetCallCar(activity);
        DialogHelper.showAlert(activity, activity.app.getString(R.string.note),
                activity.app.getString(R.string.call_car_search_timeout),
                activity.app.getString(R.string.iknow), new DispatchFailClickListener(callback));
    }
}
