/*
 * Mutable holder for a log event's level, arguments, item list and logger.
 */
package unnamed;

import java.util.ArrayList;

import org.slf4j.event.Level;

public final class LogEventData
implements LogEvent {
    
    public ArrayList items;
    public Level level;
    public EventLogger config;
    public Object[] args;
    
}
