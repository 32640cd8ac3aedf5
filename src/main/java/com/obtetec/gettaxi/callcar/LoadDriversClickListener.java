/*
 * Dialog button listener that starts a WorkListTask in the background and dismisses the dialog at
 * once, without waiting for the task. When the task reports back, LoadWorkCallback takes the first
 * entry of the app's work cache, makes it the current work and opens the controller. If the cache
 * is null or empty, the callback does nothing.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import java.util.Optional;
import java.util.concurrent.Executors;

import unnamed.ResultCallback5;
import com.obtetec.gettaxi.asynctask.WorkListTask;

public final class LoadDriversClickListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback owner;

    public LoadDriversClickListener(DispatchResultCallback owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Each click gets a new single-thread executor, so the dialog is dismissed while the task
        // is still running.
        new WorkListTask(owner.activity.app, new LoadWorkCallback(this))
                .executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        dialog.dismiss();
    }

    private class LoadWorkCallback implements ResultCallback5 {
        private LoadDriversClickListener owner;

        public LoadWorkCallback(LoadDriversClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(Object result) {
            Boolean loaded = (Boolean) result;
            // The task's Boolean result is cast but not used in the checks; only the state of the
            // cache decides what happens.
            if (owner.owner.activity.app.workCache != null &&
                    owner.owner.activity.app.workCache.size() > 0) {
                // The entry chosen is whichever key the cache's map returns first in its own
                // iteration order.
                Optional<String> work = owner.owner.activity.app.workCache.keySet().stream().findFirst();
                if (work.isPresent()) {
                    owner.owner.activity.app.currentWork = owner.owner.activity.app.workCache.get(work.get());
                }
                owner.owner.activity.openController(null);
            }
        }
    }
}
