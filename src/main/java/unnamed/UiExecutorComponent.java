/*
 * Dependency factory whose transform ignores the container argument and returns the shared
 * UiExecutor instance on each call.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import java.util.concurrent.ScheduledExecutorService;

public final class UiExecutorComponent implements Transformer {
    @Override
    public final Object transform(DependencyContainer container) {
        LazyValue<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
        return UiExecutor.INSTANCE;
    }
}
