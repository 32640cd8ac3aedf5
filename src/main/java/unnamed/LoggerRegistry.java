/*
 * Hands out one QueuedLogger per name, all feeding the same event queue.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerRegistry implements LoggerSource
{
    public volatile boolean postInit = false;
    public final ConcurrentHashMap loggers = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue<LogEvent> eventQueue = new LinkedBlockingQueue<>();

    /**
     * Synchronized so two callers asking for a new name cannot create two loggers. Each new logger
     * receives the postInit value current at its creation as a copied boolean.
     */
    @Override
    public final synchronized LogSink getLogger(String name)
    {
        QueuedLogger logger = (QueuedLogger)loggers.get(name);
        if (logger == null)
        {
            logger = new QueuedLogger(name, eventQueue, postInit);
            loggers.put(name, logger);
        }

        return logger;
    }
}
