/*
 * Three-argument callback that ignores the first state and the offset, and passes only the second
 * state's timestamp to tracker.target.updatePosition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PositionUpdateAction implements Function3<PositionState, PositionState, OffsetValue, Unit> {
    public final PositionTracker tracker;

    public PositionUpdateAction(PositionTracker target) {
        super();
        tracker = target;
    }

    @Override
    public final Unit invoke(PositionState s0, PositionState s1, OffsetValue o) {
        tracker.target.updatePosition(s1.timestamp);
        return Unit.a;
    }
}
