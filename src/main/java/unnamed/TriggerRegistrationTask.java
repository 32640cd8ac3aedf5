/*
 * Runnable that, when the eligibility store reports 1, cancels any pending task of the trigger
 * service and runs its D() on a new thread. Any other value, such as 0, only logs a warning.
 */
package unnamed;

public final class TriggerRegistrationTask implements Runnable {
    public final Checks service;

    public TriggerRegistrationTask(Checks service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Checks service = this.service;
        EligibilityStore eligibilityStore = service.eligibilityStore;
        com.google.android.gms.measurement.internal.b_2 triggerService = service.triggerService;
        // The store is checked and made ready before its eligibility is read.
        Checks.checkStore(eligibilityStore);
        eligibilityStore.ensureReady();
        if (eligibilityStore.getEligibility() == 1L) {
            Checks.checkService(triggerService);
            triggerService.e();
            PendingTask pendingTask = triggerService.l;
            if (pendingTask != null) {
                pendingTask.cancel();
            }
            Checks.checkService(triggerService);
            // D() runs on a fresh thread, not on the thread running this Runnable.
            Runnable runnable = () -> triggerService.D();
            new Thread(runnable).start();
            return;
        }
        AnalyticsService analytics = service.analytics;
        Checks.checkAnalytics(analytics);
        analytics.warning.log("registerTrigger called but app not eligible");
    }
}
