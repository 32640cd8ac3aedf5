/*
 * Groups a result handler, an int mode and a call handler in final fields set once by the
 * constructor.
 */
package unnamed;

public final class SessionEntry {

    public final ApiResultHandler session;
    public final int mode;
    public final ApiCallHandler scheduler;

    public SessionEntry(ApiResultHandler session, int mode, ApiCallHandler scheduler) {
        this.session = session;
        this.mode = mode;
        this.scheduler = scheduler;
    }
}
