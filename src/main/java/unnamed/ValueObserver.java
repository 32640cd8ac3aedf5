package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of live data whose values it casts itself, so one observer type serves data of
 * any type.
 */
public interface ValueObserver extends Observer<Object> {
}
