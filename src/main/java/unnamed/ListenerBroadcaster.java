/*
 * Passes each event to every function in ListenerRegistry.listeners, in list order, while holding
 * the registry lock.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerBroadcaster implements Function1 {
	@Override 
	public final Object invoke(Object event) {
		synchronized (ListenerRegistry.lock) {
			Object listeners = ListenerRegistry.listeners;
			// The size is read once before the loop, while the lock keeps other threads that take
			// it from changing the list.
			int size = ((Collection) listeners).size();
			for (int index = 0; index < size; index++) {
				((Function1) ((List) listeners).get(index)).invoke(event);
			}
		}
		return Unit.INSTANCE;
	}
}
