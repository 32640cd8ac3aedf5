/*
 * Frame callback for a ScreenModel: while it is not paused, it takes the first frame time seen as
 * the start, marks the state running, and passes the time elapsed since then, divided by the scale
 * when that is nonzero, to onFrame.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollDeltaCallback implements Function1 {
    public final ScreenModel this$0;
    public final float $scale;

    public ScrollDeltaCallback(ScreenModel screenModel, float f) {
        this.this$0 = screenModel;
        this.$scale = f;
    }

    @Override
    public final Object invoke(Object object) {
        long delta = (Long) object;
        if (!this.this$0.isPaused()) {
            // Long.MIN_VALUE marks that no start time has been recorded yet, so the first unpaused
            // frame becomes time zero.
            if (this.this$0.startTime.getValue() == Long.MIN_VALUE) {
                this.this$0.startTime.setValue(delta);
                this.this$0.state.isRunning.setValue(Boolean.TRUE);
            }
            long j = delta - this.this$0.startTime.getValue();
            // Example: 1000 elapsed with a scale of 2 gives 500; a zero scale skips the division,
            // and onFrame learns this through its second argument.
            if (this.$scale != 0.0f) {
                j = MathUtils.roundToLong(((double) j) / ((double) this.$scale));
            }
            // Only a model with no parent writes playTime.
            if (this.this$0.parent == null) {
                this.this$0.playTime.setValue(j);
            }
            this.this$0.onFrame(j, this.$scale == 0.0f);
        }
        return Unit.INSTANCE;
    }
}
