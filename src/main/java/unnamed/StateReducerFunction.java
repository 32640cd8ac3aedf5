/*
 * Combines a current and an incoming state by always returning the incoming one unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StateReducerFunction implements Function2 {
    @Override
    public Object invoke(Object current, Object incoming) {
        ComposeState currentState = (ComposeState) current;
        return incoming;
    }
}
