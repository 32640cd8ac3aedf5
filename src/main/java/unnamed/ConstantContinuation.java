/*
 * Continuation that ignores the task and always returns the boxed integer 403.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ConstantContinuation implements Continuation {
    @Override
    public final Object then(Task task) {
        return 403;
    }
}
