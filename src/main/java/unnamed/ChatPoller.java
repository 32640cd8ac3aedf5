package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.ExecutorService;

/**
 * While a chat screen is in front, refreshes the current work's state every few seconds
 * ({@link RefreshTask}); the answers go to that screen's work callbacks, so the trip is still
 * followed and a room that the driver rings is joined. The screen stops it by removing the
 * runnable and dropping the handler.
 */
public final class ChatPoller {
    /**
     * Five seconds between refreshes.
     */
    public static final long INTERVAL_MS = 5000L;
    public static ChatPoller instance;
    public static ExecutorService executor;
    public TaxiApp app;
    public Handler handler;
    public RefreshTask pollRunnable;
    public ResultCallback5 listener;
    public ResultCallback5 callback;

    public static ChatPoller getInstance() {
        if (instance == null) {
            instance = new ChatPoller();
        }
        return instance;
    }

    /** Does nothing while there is no running work to refresh. */
    public void start(BaseActivity2 activity) {
        // Stops any earlier poll first, so calling start twice never runs two polls.
        if (handler != null && pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
        }
        app = activity.app;
        listener = activity.workCallback;
        callback = activity.emptyWorkCallback;
        Work work = app.currentWork;
        if (work == null || work.getWorkId() == null || work.getWorkId().length() == 0) {
            // With no work the old poll stays removed, and nothing is posted.
            return;
        }
        // The main looper runs the refresh and its callbacks on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        pollRunnable = new RefreshTask(this, work.getWorkId(), INTERVAL_MS);
        // The first refresh comes one interval after start, not at once.
        handler.postDelayed(pollRunnable, INTERVAL_MS);
    }
}
