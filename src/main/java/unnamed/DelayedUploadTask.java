/*
 * Delayed runnable that starts an upload. It checks that the uploader is initialized, writes an
 * info log line and then asks the uploader's sender to begin.
 */
package unnamed;

public final class DelayedUploadTask extends DelayedRunnable {
    public final UploadManager uploader;

    public DelayedUploadTask(UploadManager uploadManager, AppServices2 services) {
        super(services);
        this.uploader = uploadManager;
    }

    @Override
    public final void runTask() {
        UploadManager uploader = this.uploader;
        // Both checks run before any use of the component's logger or sender, so an uninitialized
        // uploader fails here first.
        uploader.checkInitialized();
        AnalyticsService analyticsService = uploader.component.logger;
        Checks.requireInitialized(analyticsService);
        analyticsService.infoLog.log("Starting upload from DelayedRunnable");
        uploader.sender.startUpload();
    }
}
