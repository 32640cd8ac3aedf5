/*
 * Prints a message tagged with the caller's file, method and line to standard output, and forwards
 * it to a socket log client when one is set. A failed client is closed and replaced by a new one
 * aimed at the local host, and the message that found the failure is not resent. With no client
 * set, nothing is sent and no client is created.
 */
package unnamed;

public final class DebugLog {

    /**
     * Shared across threads via volatile; null means messages go to standard output only.
     */
    public static volatile LogSocketClient logClient;

    public static void log(String str) {
        // Index 1 of a fresh stack trace is the direct caller of log, and the text before the
        // first dot of its file name becomes the tag, e.g. "[Foo.run.42] msg".
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String[] split = stackTrace[1].getFileName().split("\\.");
        StringBuilder builder = new StringBuilder("[").append(split[0]).append(".");
        builder.append(stackTrace[1].getMethodName());
        builder.append(".");
        builder.append(stackTrace[1].getLineNumber());
        builder.append("] ");
        builder.append(str);
        String string = builder.toString();
        // print adds no newline, so callers must supply their own.
        System.out.print(string);
        if (logClient != null) {
            if (!logClient.failed) {
                LogSocketClient sender = logClient;
                try {
                    // Send errors are swallowed so that logging never throws to the caller.
                    sender.send(string.getBytes("UTF-8"));
                } catch (Exception e) {
                }
                return;
            }
            // The connection failed: close it and start a new client
            if (logClient != null) {
                try {
                    LogSocketClient oldClient = logClient;
                    // Locks the old client while marking it closed and shutting down its socket;
                    // each step has its own try so that one failure doesn't skip the rest.
                    synchronized (oldClient) {
                        oldClient.closed = true;
                        try {
                            oldClient.socket.shutdownOutput();
                        } catch (Exception e) {
                        }
                        try {
                            oldClient.socket.shutdownInput();
                        } catch (Exception e) {
                        }
                        try {
                            oldClient.socket.close();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
                logClient = null;
            }
            LogSocketClient newClient = new LogSocketClient();
            newClient.socket = null;
            newClient.stream = null;
            newClient.closed = false;
            newClient.failed = false;
            newClient.host = "127.0.0.1";
            newClient.port = 12014;
            newClient.failed = false;
            // Assigned before start so that later calls see the new client right away.
            logClient = newClient;
            System.out.printf("L: out %s:%d%n", "127.0.0.1", Integer.valueOf(12014));
            logClient.start();
        }
    }
}
