/*
 * Reports the response type it was built with. From b it returns either the given call or a new
 * ah2.a built from the callback executor and that call.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapter implements yu0<Object, xu0<?>> {
    public final Type responseType;
    public final Executor callbackExecutor;

    public ExecutorCallAdapter(Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final Type a() {
        return this.responseType;
    }

    @Override
    public final Object b(vo6 call) {
        Executor executor = this.callbackExecutor;
        // A null executor returns the call unchanged.
        return executor == null ? call : new ah2.a<>(executor, call);
    }
}
