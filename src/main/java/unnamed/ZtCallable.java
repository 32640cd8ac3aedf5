/*
 * Builds a new zzt from the holder's config each time call runs, reading config at call time, not
 * at construction.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzt;

import java.util.concurrent.Callable;

public final class ZtCallable implements Callable {
    public final AppConfigHolder source;

    public ZtCallable(AppConfigHolder appConfigHolder) {
        this.source = appConfigHolder;
    }

    @Override
    public final Object call() {
        return new zzt(source.config);
    }
}
