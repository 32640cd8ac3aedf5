/*
 * Holds a backend name and its dropped log events in final fields. The list reference is kept as
 * given, with no copy.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DroppedEventBatch {
    
    public static final int DEFAULT_REASON = 0;
    public final String backendName;
    public final List<LogEventDropped> events;
    
    static {
        Collections.unmodifiableList(new ArrayList());
    }
    
    public DroppedEventBatch(String str, List<LogEventDropped> list) {
        this.backendName = str;
        this.events = list;
    }
}
