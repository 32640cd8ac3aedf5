/*
 * Repeating job that starts one work-state request for a single order on a shared pool, then
 * reposts itself on the poller's handler, so it runs every intervalMillis until removed from that
 * handler.
 */
package unnamed;

import com.obtetec.gettaxi.asynctask.WorkStateTask;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.Executors;

public final class RefreshTask implements Runnable {
    public final String url;
    public final ChatPoller owner;
    public final long intervalMillis;

    public RefreshTask(ChatPoller owner, String url, long intervalMillis) {
        this.owner = owner;
        this.url = url;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void run() {
        final ChatPoller poller = this.owner;
        final String oid = this.url;
        // The shared three-thread pool is created once and reused by later runs.
        if (ChatPoller.executor == null) {
            ChatPoller.executor = Executors.newFixedThreadPool(3);
        }
        Work work = null;
        if(poller.app.workCache != null) {
            work = poller.app.workCache.get(oid);
        }
        // The url field is the work cache key; cached orders whose dispatch state reports isTwdd
        // get WorkStateTask, and all others, uncached ones included, get WorkStateUpdateTask with
        // an extra "0".
        if(work != null && work.getDispatchState()!= null && work.getDispatchState().isTwdd())
            new WorkStateTask(poller.app, poller.listener, poller.callback).executeOnExecutor(ChatPoller.executor, new String[]{ oid });
        else
            new WorkStateUpdateTask(poller.app, poller.listener, poller.callback).executeOnExecutor(ChatPoller.executor, new String[]{oid, "0"});

        this.owner.handler.postDelayed(this, intervalMillis);
    }
}
