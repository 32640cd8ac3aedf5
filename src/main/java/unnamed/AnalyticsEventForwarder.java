/*
 * Forwards an analytics event to the object held in target, which must be a d: events with a known
 * package name are wrapped in an EventDispatchTask and passed to target's b().n.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.d;

public final class AnalyticsEventForwarder implements AnalyticsEventListener {
    public Object target;

    @Override
    public void onEvent(String packageName, String name, Bundle parameters) {
        d service = (d) target;
        // TextUtils.isEmpty treats null as empty, so such events are dropped, with a warning
        // logged only when l is set.
        if (TextUtils.isEmpty(packageName)) {
            AppMeasurementHost host = service.l;
            if (host != null) {
                Logger3 logger2 = host.logger;
                AppMeasurementHost.ensureInit(logger2);
                logger2.errorLogger.warn(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        service.b().n(new EventDispatchTask(this, packageName, name, parameters));
    }
}
