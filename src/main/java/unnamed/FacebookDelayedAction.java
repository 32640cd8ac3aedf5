package unnamed;

/**
 * The Facebook SDK action that was merged into DelayedAction (its kind 1); that SDK's own code, left
 * out of the build.
 */
public final class FacebookDelayedAction implements Runnable {

    public final Object target;

    public FacebookDelayedAction(Object target) {
        this.target = target;
    }

    /**
     * The target must be of the SDK type cast below; any other object throws ClassCastException.
     */
    @Override
    public final void run() {
        ((com.facebook.internal.b_2.a) target).a();
    }
}
