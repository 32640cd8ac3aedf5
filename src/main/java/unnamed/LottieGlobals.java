/*
 * Process-wide Lottie settings, with a shared composition cache and listener slots.
 */
package unnamed;

import com.airbnb.lottie.AsyncUpdates;

public final class LottieGlobals {
    public static final AsyncUpdates ASYNC_UPDATES = AsyncUpdates.AUTOMATIC;
    public static final CompositionCache cache = new CompositionCache();
    /**
     * Volatile so that a listener set on one thread is seen on others.
     */
    public static volatile LottieFileCache fontListener;
    public static volatile CompositionListener compositionListener = null;
}
