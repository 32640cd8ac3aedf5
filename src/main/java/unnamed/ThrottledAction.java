/*
 * Wraps an action so that calls arriving within 500 ms of the last accepted call are dropped;
 * wrappers that share one ThrottleState throttle together.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrottledAction implements Function0 {

    public final ThrottleState throttle;
    public final ActionCallback action;

    public ThrottledAction(ActionCallback action, ThrottleState throttle) {
        this.action = action;
        this.throttle = throttle;
    }

    @Override
    public final Object invoke() {
        long nowTime = System.currentTimeMillis();
        // Runs the action only if at least 500 ms passed since the last run
        if (nowTime - this.throttle.getLastTime() >= 500L) {
            // The time is stored before the action runs, so the action calling back into this
            // wrapper is dropped.
            this.throttle.setLastTime(nowTime);
            this.action.invoke();
        }

        return Unit.INSTANCE;
    }
}
