/*
 * Runnable that removes one work item from its host activity by the work's id, then calls the
 * host's background hook; removal always happens before the hook.
 */
package unnamed;

import android.os.Handler;

import com.obtetec.gettaxi.data.Work;

import java.util.HashMap;

public final class WorkRemovalTask implements Runnable {
    public final BaseWorkActivity host;
    public final Work work;

    public WorkRemovalTask(BaseWorkActivity baseWorkActivity, Work work) {
        this.host = baseWorkActivity;
        this.work = work;
    }

    @Override
    public final void run() {
        HashMap<String, Handler> hashMap = BaseWorkActivity.pollingHandlers;
        BaseWorkActivity baseWorkActivity = this.host;
        baseWorkActivity.removeWork(this.work.getWorkId());
        baseWorkActivity.onBackgroundHook();
    }
}
