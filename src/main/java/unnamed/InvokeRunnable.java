/*
 * Adapts a Kotlin Function0 to Runnable: run invokes the function and discards its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 function;

    public InvokeRunnable(Function0 function0) {
        function = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        function.invoke();
    }
}
