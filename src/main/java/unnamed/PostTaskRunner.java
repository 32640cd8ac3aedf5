/*
 * TaskRunnerImpl whose g() passes runnable e to post() on the object ThreadUtils.a() returns; the
 * constructor hands its arguments unchanged to the base class.
 */
package unnamed;

import org.chromium.base.ThreadUtils;
import org.chromium.base.task.PostTask;
import org.chromium.base.task.TaskRunnerImpl;

public final class PostTaskRunner extends TaskRunnerImpl {
    @Override // org.chromium.base.task.TaskRunnerImpl
    public final void g() {
        Object postTaskValue = PostTask.a;
        ThreadUtils.a().post(this.e);
    }

    public PostTaskRunner(int i, String str, int i2) {
        super(i, str, i2);
    }
}
