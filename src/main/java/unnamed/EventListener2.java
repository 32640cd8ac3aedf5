package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback that receives one event per call; the event is declared non-null.
 */
public interface EventListener2 {
    void onEvent(@NonNull EventData event);
}
