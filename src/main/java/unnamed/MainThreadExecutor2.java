/*
 * Runs each submitted runnable by posting it to the wrapped handler, so it runs later on that
 * handler's thread.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.base.zau;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    public final Handler handler;

    public MainThreadExecutor2(zau handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
