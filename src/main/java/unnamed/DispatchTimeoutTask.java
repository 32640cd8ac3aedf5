package unnamed;

import com.obtetec.gettaxi.data.Work;

/**
 * Runs a minute after a background work's dispatch failed (call-car app): asks for its state
 * again, so a work the server still dispatches is kept and a failed one is handled then.
 */
public final class DispatchTimeoutTask implements Runnable {
    public final BaseActivity2 activity;
    public final Work work;

    public DispatchTimeoutTask(BaseActivity2 activity, Work work) {
        this.activity = activity;
        this.work = work;
    }

    @Override
    public final void run() {
        // The delayed run can outlive the screen; a destroyed activity sends no request.
        if (activity.isActivityDestroyed()) {
            return;
        }
        // A work dropped from the cache in the meantime is not queried again.
        if (activity.app.workCache == null || !activity.app.workCache.containsKey(work.getWorkId())) {
            return;
        }
        activity.requestWorkDetail(work.getWorkId(), "0");
    }
}
