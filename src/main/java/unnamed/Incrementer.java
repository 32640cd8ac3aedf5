/*
 * Counts coroutine context elements as a fold step: each call returns the running Integer plus
 * one, whatever the element is.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Incrementer implements Function2 {
    @Override
    public final Object invoke(Object acc, Object element) {
        int count = (Integer) acc;
        CoroutineContext.Element contextElement = (CoroutineContext.Element) element;
        return count + 1;
    }
}
