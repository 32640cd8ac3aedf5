/*
 * Task continuation that ignores the finished task and always yields the boxed Integer -1.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class MinusOneContinuation implements Continuation {
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return -1;
    }
}
