/*
 * Executor that hands each command to the post method of a zzi built from the Looper given at
 * construction, so the command runs on that looper's thread, whichever it is.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final zzi handler;

    public MainThreadExecutor(@NonNull Looper looper) {
        super();
        this.handler = new zzi(looper);
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        this.handler.post(command);
    }
}
