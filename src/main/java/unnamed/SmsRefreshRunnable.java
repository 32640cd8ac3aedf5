package unnamed;

import com.obtetec.gettaxi.login.SmsActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Polls the login while the SMS sign-in waits for the server to bind the SMS: each run logs in by
 * device (no phone, no password) and, while waiting slots remain, runs again after the next
 * slot's seconds. The login answer goes to the screen's smsListener.
 */
public final class SmsRefreshRunnable implements Runnable {
    public final SmsActivity activity;

    public SmsRefreshRunnable(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isActivityDestroyed()) {
            return;
        }
        LoginHelper task = new LoginHelper(activity.app, (ResultCallback5) activity.getSmsListener());
        activity.setCurrentTask(task);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{"", ""});
        ArrayList<Integer> slots = activity.getSlots();
        if (slots != null && slots.size() > 0) {
            int seconds = slots.remove(0);
            activity.getMainHandler().postDelayed(this, seconds * 1000L);
        }
    }
}
