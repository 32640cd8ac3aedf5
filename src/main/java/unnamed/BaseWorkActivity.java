package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.asynctask.WorkListTask;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.Work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Base of the screens that follow the user's works: while one is resumed it re-checks the current
 * work, polls the state of every cached work that is still running, and refreshes the work list.
 */
public abstract class BaseWorkActivity extends BaseActivity2 {

    /** Work id of a placeholder work that has not been dispatched. */
    public static final String NO_WORK_ID = "";

    /** Milliseconds between two state requests for one work. */
    public static final long POLL_INTERVAL = 10000L;

    /**
     * One handler per polled work id; cancelPolling removes the work's entry and its pending
     * request.
     */
    public static final HashMap<String, Handler> pollingHandlers = new HashMap<>();

    /** The same map as pollingHandlers. */
    public static final HashMap<String, Handler> HANDLERS = pollingHandlers;

    /** Work id kept while a pay screen is open, so the pay flow can come back to that work. */
    public static String currentWorkId;

    /**
     * Work id and state for which returnToWorkPage last opened the work page; a screen that opens
     * the work page itself clears it.
     */
    public static String lastOpenedKey;

    /**
     * Removes the entry before dropping the handler's messages, so a poll already running sees it
     * is no longer registered and stops.
     */
    public static void cancelPolling(String workId) {
        if (workId == null) {
            return;
        }
        Handler handler = pollingHandlers.remove(workId);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void cancelAllPolling() {
        // Iterates over a copy because cancelPolling removes keys; removing from keySet while
        // looping over it would throw ConcurrentModificationException.
        for (String workId : new ArrayList<>(pollingHandlers.keySet())) {
            cancelPolling(workId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order: re-check the current work, start polling the running works, then refresh the
        // list.
        checkResumeState();
        scheduleAllPolling();
        refreshWorks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler map is static and shared, so pausing stops all polling; the next resumed
        // screen starts it again.
        cancelAllPolling();
    }

    /**
     * Asks for the current work's state once the screen is back in front; the answer reaches
     * onWorkUpdated, which moves to the page that fits the state.
     */
    public void checkResumeState() {
        Work work = app.currentWork;
        // A placeholder work with the empty id has nothing to ask the server about.
        if (work == null || work.getWorkId() == null || NO_WORK_ID.equals(work.getWorkId())) {
            return;
        }
        requestWorkDetail(work.getWorkId(), "0");
    }

    /**
     * Opens the work page at most once per work and state, however many polls report it; a screen
     * that has already opened another (a search screen still polling behind) uses up no state.
     */
    @Override
    public void returnToWorkPage() {
        Work work = app.currentWork;
        // When a screen was already launched, the key is neither checked nor recorded.
        if (work != null && !activityLaunched) {
            // For example, work 123 in state 3 gives "123:3". Further polls in state 3 return
            // early, and state 4 gives "123:4", which opens the page again.
            String key = work.getWorkId() + ":" + work.getState();
            if (key.equals(lastOpenedKey)) {
                return;
            }
            lastOpenedKey = key;
        }
        super.returnToWorkPage();
    }

    /**
     * Starts polling every cached work that is still running, the rider on board (5) included;
     * ended (6, -1) and cancelled (100) works are not polled.
     */
    public void scheduleAllPolling() {
        if (app.workCache == null) {
            return;
        }
        // Loops over a copy so that changes to the cache during scheduling cannot disturb the
        // iteration.
        for (Work work : new ArrayList<>(app.workCache.values())) {
            int state = work.getState();
            if (state == 6 || state == -1 || state == 100) {
                continue;
            }
            schedulePolling(work.getWorkId());
        }
    }

    public void schedulePolling(final String workId) {
        // At most one handler per work, so a work that is already polled is not scheduled twice.
        if (workId == null || NO_WORK_ID.equals(workId) || pollingHandlers.containsKey(workId)) {
            return;
        }
        // Uses the main looper, so every state request starts on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        pollingHandlers.put(workId, handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops once cancelPolling removed this handler or another handler took its place,
                // or once the screen is destroyed.
                if (pollingHandlers.get(workId) != handler || isActivityDestroyed()) {
                    return;
                }
                requestWorkDetail(workId, "0");
                // Reposts itself: the first request goes out 10 s after scheduling, then one
                // follows every 10 s.
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }, POLL_INTERVAL);
    }

    /**
     * Syncs the work list with the server; the screen hears of it through onWorkListChanged.
     */
    public void refreshWorks() {
        // Each refresh runs on a new single-thread executor of its own.
        new WorkListTask(app, new ResultCallback5<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The answer can arrive after the screen is destroyed; then it is dropped.
                if (!isActivityDestroyed()) {
                    onWorkListChanged();
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Opens what a server link points to: type 1 opens target as a web page titled title, type 2
     * opens the app page named target; other types do nothing.
     */
    public final void handleLinkAction(BaseActivity2 activity, int type, String target, String title) {
        if (type == 1) {
            if (target != null && target.length() > 0) {
                // An empty or null target opens nothing; a null title becomes "".
                MWebView.openUrl(activity, title == null ? "" : title, target);
            }
        } else if (type == 2) {
            try {
                // An unknown page name, or a null target (turned into ""), makes valueOf throw;
                // the name is logged and nothing opens.
                activity.goToPage(Page.valueOf(target == null ? "" : target), null, null);
            } catch (IllegalArgumentException e) {
                CrashlyticsLogger.logMessages("page", target);
            }
        }
    }

    /**
     * Logs an ad's showing or tap (action "Show" or "Click") on a placement such as "Benefit" to
     * analytics, as event "ad_show" or "ad_click".
     */
    public final void sendAdEvent(String adName, String adId, String placement, String action) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, adName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, adId);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, placement);
        // Locale.ROOT keeps the event name the same whatever the device language is, so "Click"
        // always becomes "ad_click".
        FirebaseAnalytics.getInstance(this).logEvent("ad_" + action.toLowerCase(Locale.ROOT), params);
    }
}
