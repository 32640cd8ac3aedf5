package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a freshly updated (and already saved) work to the app: it replaces app.currentWork when it
 * is the same work, and every registered listener is told, on the calling (main) thread.
 */
public final class WorkStateDispatcher {

    public interface Listener {
        void onWorkState(Work work);
    }

    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners during dispatch
     * without a ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private WorkStateDispatcher() {
    }

    public static void addListener(Listener listener) {
        if (listener != null) {
            // Registering the same listener twice still gives one call per dispatch.
            listeners.addIfAbsent(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void dispatch(Work work) {
        if (work == null) {
            return;
        }
        TaxiApp app = TaxiApp.instance;
        if (app != null) {
            // A work with a different id, or with no id, leaves currentWork as it is.
            if (app.currentWork != null && work.getWorkId() != null
                    && work.getWorkId().equals(app.currentWork.getWorkId())) {
                app.currentWork = work;
            }
            // The cache is keyed by work id, so a work without an id is not cached but still
            // reaches the listeners.
            if (app.workCache != null && work.getWorkId() != null) {
                app.workCache.put(work.getWorkId(), work);
            }
        }
        // Listeners are told even when there is no app instance.
        for (Listener listener : listeners) {
            listener.onWorkState(work);
        }
    }
}
