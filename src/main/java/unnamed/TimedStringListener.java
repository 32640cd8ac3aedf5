/*
 * On receiving a string, measures the milliseconds since the timer's startTime and hands the
 * string and the elapsed time to a DelayedNotifyTask on the timer's dispatcher executor.
 */
package unnamed;

public final class TimedStringListener implements StringCallback {
    public final RequestTimer host;

    public TimedStringListener(RequestTimer requestTimer) {
        this.host = requestTimer;
    }

    @Override
    public final void onString(String firstUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        RequestTimer requestTimer = this.host;
        long elapsed = currentTimeMillis - requestTimer.startTime;
        requestTimer.dispatcher.executor.execute(new DelayedNotifyTask(requestTimer, elapsed, firstUrl));
    }
}
