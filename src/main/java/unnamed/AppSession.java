package unnamed;

import com.obtetec.gettaxi.data.DispatchInfo;

/**
 * Base of the screens that build or follow a call-car order (map, address, car-coming, pay hub);
 * like every work screen it polls the running works while resumed. It also holds the order being
 * built, shared by every screen, in the static dispatchInfo.
 */
public abstract class AppSession extends BaseWorkActivity {

    /**
     * The call-car order being built: origin, points, business, condition, pay method, coupon,
     * signing. Screens create it when it is null and read it through AppSession.dispatchInfo.
     */
    public static DispatchInfo dispatchInfo;

    /**
     * Set when the origin address was changed on another screen, so the map reloads it on its
     * next resume and clears the flag.
     */
    public static boolean refreshAddressOnResume;

    /**
     * Set when the route points of the order changed, so other screens redraw them.
     */
    public static boolean pointChanged;

    /** True once the Zendesk user has been fetched; a failed fetch clears it. Gates online-help requests. */
    public static boolean loggingEnabled;

    @Override
    public void onResume() {
        super.onResume();
        checkWorkState();
    }

    /**
     * Runs on every resume, after the base has asked the server for the current work's state
     * (checkResumeState); subclasses add their own checks of app.currentWork.
     */
    public void checkWorkState() {
    }

    /**
     * A failed dispatch (state 1) of the current work ends in onDispatchResult, which screens
     * override to show their own message.
     */
    @Override
    public void showCallFailedAndReset() {
        // This goes through onDispatchResult so subclasses can replace the message, while the
        // default still reaches the base.
        onDispatchResult();
    }

    /**
     * Default handling of a failed dispatch: the failure dialog, then the work is removed and the
     * screen returns to the work page.
     */
    public void onDispatchResult() {
        // This calls the base's version directly. Calling showCallFailedAndReset here would loop
        // back into onDispatchResult.
        super.showCallFailedAndReset();
    }
}
