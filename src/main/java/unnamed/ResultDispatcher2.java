/*
 * Routes a task result to one of two activities, chosen by kind at construction. For kind 0 the
 * result Bundle goes to an EventRunnable on the MainActivity's UI thread. For any other kind a
 * PickTeam result of "OK" starts a PickTeamTask on a fresh single-thread executor, and any other
 * result does nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.login.PickTeam;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResultDispatcher2 implements ResultCallback5 {
    public final int kind;
    public final BaseActivity2 target;

    public ResultDispatcher2(BaseActivity2 value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    // kind 0: the target is a MainActivity receiving a bundle; any other kind: a PickTeam receiving a status string.
    @Override
    public final void onResult(Object object) {
        int i = this.kind;
        BaseActivity2 that = target;
        switch (i) {
            case 0: {
                // The casts throw ClassCastException if the target or result type does not match
                // the kind.
                Activity activity = (MainActivity) that;
                Bundle bundle = (Bundle) object;
                ExecutorService executorService = MainActivity.executor;
                activity.runOnUiThread(new EventRunnable(1, activity, bundle));
                break;
            }
            default: {
                BaseActivity2 activity = (PickTeam) that;
                int mode = PickTeam.mode;
                // The null check comes before equals and the match is exact, so "ok" would not
                // start the task.
                if (object != null && object.equals("OK")) {
                    PickTeam.TaskCallback taskCallback = new PickTeam.TaskCallback();
                    PickTeamTask task = new PickTeamTask(activity.app, taskCallback);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    task.executeOnExecutor(executor, new Void[0]);
                }
                return;
            }
        }
    }
}
