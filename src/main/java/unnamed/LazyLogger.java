/*
 * Creates the java.util.logging Logger for a class name on first request and caches it with
 * double-checked locking. A volatile read comes first, then a recheck under the lock, so only one
 * thread creates the logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String loggerName;
    public volatile Logger logger;
    public final Object lock = new Object();

    public LazyLogger(Class<?> cls) {
        this.loggerName = cls.getName();
    }

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            Logger current = this.logger;
            if (current != null) {
                return current;
            }
            Logger created = Logger.getLogger(this.loggerName);
            this.logger = created;
            return created;
        }
    }
}
