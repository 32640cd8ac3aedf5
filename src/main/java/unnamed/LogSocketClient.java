package unnamed;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends DebugLog lines to a log listener on host:port over TCP. start() connects on a background
 * thread; a failed connection or write sets failed, after which DebugLog replaces the client.
 * Lines sent before the connection is up are dropped.
 */
public final class LogSocketClient extends Thread {
    public volatile Socket socket;
    public volatile OutputStream stream;
    public volatile boolean closed;
    public volatile boolean failed;
    public String host;
    public int port;

    public LogSocketClient() {
        // A daemon thread, so a pending connect never keeps the process alive.
        setDaemon(true);
        setName("LogSocketClient");
    }

    @Override
    public void run() {
        try {
            Socket s = new Socket();
            // The connect times out after 3000 ms, and failed is set.
            s.connect(new InetSocketAddress(host, port), 3000);
            // Uses the same lock as send(); if closed was set while connecting, the socket is
            // closed instead of kept.
            synchronized (this) {
                if (closed) {
                    s.close();
                    return;
                }
                socket = s;
                stream = s.getOutputStream();
            }
        } catch (Exception e) {
            failed = true;
        }
    }

    /**
     * synchronized, so lines from several threads are written whole, one at a time.
     */
    public synchronized void send(byte[] data) {
        if (closed || failed || stream == null) {
            return;
        }
        try {
            stream.write(data);
            stream.flush();
        } catch (Exception e) {
            // After the first write error, this client sends nothing more.
            failed = true;
        }
    }
}
