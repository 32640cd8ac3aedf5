/*
 * Runnable that first sets up the proxy notification delegate. On API 29 and above it compares the
 * stored "proxy_retention" flag with the boolean from messaging.f(). When the flag is missing or
 * differs, it sends the new value over IPC and attaches a success listener built with the context
 * and that value. It ends by calling messaging.e() when messaging.f() returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class SyncProxyRetentionTask implements Runnable {
    public final FirebaseMessaging messaging;

    public SyncProxyRetentionTask(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging messaging = this.messaging;
        Context ctx = messaging.context;
        ProxyNotifications.setupNotificationDelegate(ctx);

        MessagingRpc syncController = messaging.gmsRpc;
        boolean proxyRetention = messaging.f();

        if (Build.VERSION.SDK_INT >= 29) {
            SharedPreferences prefs = ProxyNotificationPrefs.getPreferences(ctx);
            // Stored true with a current value of false sends a request; equal values send
            // nothing.
            if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != proxyRetention) {
                RpcClient syncManager = syncController.rpc;
                Task syncTask;
                // the retention request needs a recent enough Play services version
                if (syncManager.metadata.getVersionCode() >= 241100000) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("proxy_retention", proxyRetention);
                    IpcClient wakeupManager = IpcClient.getInstance(syncManager.context);
                    int requestId;
                    // Taken under the client's lock so concurrent senders get distinct request
                    // ids.
                    synchronized (wakeupManager) {
                        requestId = wakeupManager.nextRequestId++;
                    }
                    syncTask = wakeupManager.send(new IpcRequest(requestId, 4, extras));
                } else {
                    // A failed task, so the success listener never runs and the same mismatch is
                    // found on the next run.
                    syncTask = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                }

                syncTask.addOnSuccessListener(new DirectExecutor4(), new ProxyRetentionSaver(ctx, proxyRetention));
            }
        }

        if (messaging.f()) {
            messaging.e();
        }
    }
}
