package unnamed;

import com.obtetec.gettaxi.login.SmsActivity;

import java.util.concurrent.Executors;

/**
 * One poll of the login while the SMS sign-in waits for the server to bind the SMS: a login by
 * device (no phone, no password) whose answer goes to the screen's smsListener, which posts the
 * next poll while waiting slots remain.
 */
public final class SmsRefreshRunnable implements Runnable {
    public final SmsActivity activity;

    public SmsRefreshRunnable(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A poll posted before the screen was destroyed still runs when its turn comes; returning
        // here ends the chain, because only the listener posts the next poll.
        if (activity.isActivityDestroyed()) {
            return;
        }
        LoginHelper task = new LoginHelper(activity.app, (ResultCallback5) activity.getSmsListener());
        activity.setCurrentTask(task);
        // Each poll gets its own new single-thread executor, so it never waits behind other tasks.
        // Empty phone and password make this a login by device.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{"", ""});
    }
}
