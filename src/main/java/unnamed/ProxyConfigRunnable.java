/*
 * A Runnable that keeps a ProxyChangeListener and, when run, opens a TraceEvent named
 * ProxyChangeListener#getProxyConfig in try-with-resources, which closes the event however the
 * block exits.
 */
package unnamed;

import android.content.Intent;

import org.chromium.base.TraceEvent;
import org.chromium.net.ProxyChangeListener;

public final class ProxyConfigRunnable implements Runnable {
    public final ProxyChangeListener listener;

    public ProxyConfigRunnable(ProxyChangeListener proxyChangeListener, Intent intent) {
        this.listener = proxyChangeListener;
    }

    @Override
    public final void run() {
        this.listener.getClass();
        try (TraceEvent event = TraceEvent.e("ProxyChangeListener#getProxyConfig")) {
            throw null;
        }
    }
}
