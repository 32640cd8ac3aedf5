/*
 * Adds a float delta to a SliderModel's current value, shrinking the delta so the value stays
 * within 0 to max, and returns the delta actually applied.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClampedDeltaFunction implements Function1 {
    public final SliderModel target;

    public ClampedDeltaFunction(SliderModel target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        float f = (Float) o;
        // Clamp the delta so the current value stays between 0 and max.
        float nextValue = this.target.current.getValue() + f;
        // Example: current 8, max 10 and delta 5 give 13, so the delta becomes 2 and the value
        // ends at 10; current 3 with delta -5 gives -3, so the delta becomes -3.
        if (nextValue > this.target.max.getValue()) {
            f = this.target.max.getValue() - this.target.current.getValue();
        } else if (nextValue < (float) 0) {
            f = -this.target.current.getValue();
        }
        FloatHolder holder = this.target.current;
        holder.setValue(holder.getValue() + f);
        return Float.valueOf(f);
    }
}
