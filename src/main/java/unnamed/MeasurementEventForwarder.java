/*
 * Forwards intercepted analytics events to a remote measurement service. When the remote call
 * fails with a RemoteException, the failure is logged as a warning through the dynamite service's
 * a field, if that field is set, instead of being thrown to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementEventForwarder implements EventInterceptor {
    public final zzda measurementService;
    public final AppMeasurementDynamiteService appMeasurementService;

    public MeasurementEventForwarder(AppMeasurementDynamiteService appMeasurementService, zzda service) {
        this.appMeasurementService = appMeasurementService;
        this.measurementService = service;
    }

    @Override
    public final void interceptEvent(String origin, String name, Bundle data, long timestamp) {
        try {
            this.measurementService.zze(origin, name, data, timestamp);
        } catch (RemoteException e) {
            Checks host = this.appMeasurementService.a;
            // When a is null, the exception is swallowed without any log.
            if (host != null) {
                AnalyticsService analyticsService = host.analyticsService;
                Checks.checkInitialized(analyticsService);
                analyticsService.warningLog.log(e, "Event interceptor threw exception");
            }
        }
    }
}
