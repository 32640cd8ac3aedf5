/*
 * Dispatches each event by handing a DispatchTask to the executor. The task holds this dispatcher,
 * the event context, the payload and the failure listener. Where the work runs is up to the
 * executor. The clock and stores passed to the constructor stay reachable from the task through
 * this reference.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportRuntimeDispatcher implements EventDispatcher {
    public static final Logger logger = Logger.getLogger(TransportRuntimeLog.class.getName());
    public final EventClock clock;
    public final Executor executor;
    public final SettingsStore eventStore;
    public final PreferenceStore eventWriter;
    public final SessionManager2 transportRuntime;

    public TransportRuntimeDispatcher(Executor executor, SettingsStore settingsStore, SessionManager2 sessionManager2, EventClock eventClock, PreferenceStore preferenceStore) {
        this.executor = executor;
        this.eventStore = settingsStore;
        this.transportRuntime = sessionManager2;
        this.clock = eventClock;
        this.eventWriter = preferenceStore;
    }

    @Override
    public final void dispatch(EventContext eventContext, EventPayload eventPayload, OnFailureListener2 onFailureListener2) {
        this.executor.execute(new DispatchTask(this, eventContext, onFailureListener2, eventPayload));
    }
}
