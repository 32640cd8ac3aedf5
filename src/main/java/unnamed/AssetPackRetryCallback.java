/*
 * Reacts to a failed module-completion call for one session by releasing its pending task, logging
 * the error code from the Bundle, and handing the session, module and a reduced retry count back
 * to the same manager, so repeated failures count down until no attempts remain.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * On error, logs it and retries notifyModuleCompleted while retries remain.
 */
public final class AssetPackRetryCallback extends RetryableTask {
    public final com.google.android.play.core.assetpacks.a packManager;
    public final String moduleName;
    public final int retryCount;
    public final int sessionId;

    public AssetPackRetryCallback(com.google.android.play.core.assetpacks.a packManager, TaskCompletionSource task, int sessionId, String moduleName, int retryCount) {
        super(packManager, task);
        this.packManager = packManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.retryCount = retryCount;
    }

    @Override
    public final void onError(Bundle bundle) {
        PlayCoreLogger logger;
        com.google.android.play.core.assetpacks.a manager = this.packManager;
        manager.d.finishTask(this.task);
        logger = com.google.android.play.core.assetpacks.a.g;
        logger.log("onError(%d), retrying notifyModuleCompleted...", bundle.getInt("error_code"));
        int remaining = this.retryCount;
        // With retryCount 2 the next attempt gets 1, then 0; a callback holding 0 stops the chain
        // here.
        if (remaining > 0) {
            manager.h(this.sessionId, remaining - 1, this.moduleName);
        }
    }
}
