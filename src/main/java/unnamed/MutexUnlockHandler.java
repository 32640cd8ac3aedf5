/*
 * Called with a throwable, a result and a coroutine context, all unused. It clears the mutex field
 * that updater h targets, then calls b(null) on the mutex.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class MutexUnlockHandler implements Function3 {
    public final kotlinx.coroutines.sync.a mutex;

    public MutexUnlockHandler(kotlinx.coroutines.sync.a mutex, kotlinx.coroutines.sync.a.a_2 continuation) {
        this.mutex = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj;
        Unit unit = (Unit) obj2;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        AtomicReferenceFieldUpdater updater = kotlinx.coroutines.sync.a.h;
        // The field is cleared before b(null), so that call sees it already null.
        updater.set(this.mutex, null);
        this.mutex.b(null);
        return Unit.INSTANCE;
    }
}
