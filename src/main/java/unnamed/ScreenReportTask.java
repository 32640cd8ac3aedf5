/*
 * Runnable that sends one screen event to the measurement service held by the session. When the
 * service is absent or the remote call fails, it logs a warning instead. The event carries the
 * screen's timestamp, name and bundle plus the app's package name.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

/**
* Run the actual sending of the event.
*/
public final class ScreenReportTask implements Runnable {
    public final EventParams screenInfo;

    public final MeasurementSession session;

    public ScreenReportTask(MeasurementSession session,
                            EventParams screenInfo) {
        this.screenInfo = screenInfo;
        // The session is checked at construction, so run never dereferences a null session;
        // screenInfo may still be null.
        Objects.requireNonNull(session);
        this.session = session;
    }

    @Override
    public final void run() {
        MeasurementSession session = this.session;
        MeasurementServiceInterface service = session.service;
        // With no service, the event is dropped rather than retried, and markSent is not called.
        if (service == null) {
            Logger logger = session.checks.logger;
            Checks.checkNotNull(logger);
            logger.warnings.log("Failed to send current screen to service");
            return;
        }

        try {
            EventParams screenInfo = this.screenInfo;

            // A null screenInfo still sends an event, with timestamp 0 and a null name and bundle.
            if (screenInfo == null) {
                service.sendScreenEvent(0L, null, null, session.checks.context.getPackageName());
            } else {
                service.sendScreenEvent(screenInfo.timestamp, screenInfo.name, screenInfo.bundle,
                        session.checks.context.getPackageName());
            }

            // Reached only when sendScreenEvent returns normally; a RemoteException skips it.
            session.markSent();
        } catch (RemoteException e) {
            Logger logger = session.checks.logger;
            Checks.checkNotNull(logger);
            logger.warnings.log(e, "Failed to send current screen to the service");
        }

    }
}
