/*
 * Supplier that returns the shared DefaultDebugIndication singleton on each call, so every caller
 * gets the same object.
 */
package unnamed;

import androidx.compose.foundation.DefaultDebugIndication;

import kotlin.jvm.functions.Function0;

public final class DebugIndicationProvider implements Function0 {
    @Override
    public final Object invoke() {
        IndicationConfig indication = androidx.compose.foundation.h.a_4;
        return DefaultDebugIndication.INSTANCE;
    }
}
