/*
 * One stored object serves two roles. get reads it as a LazyValueHolder and returns its value
 * after a Preconditions check, while onComplete counts it down as a CountDownLatch.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class TaskResultCompletion implements Provider, OnCompleteListener {
    public final Object source;

    public TaskResultCompletion(Object obj) {
        this.source = obj;
    }

    @Override
    public Object get() {
        HeldValue value = ((LazyValueHolder) this.source).value;
        Preconditions.checkNotNull(value);
        return value;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.source).countDown();
    }
}
