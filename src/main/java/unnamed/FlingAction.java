/*
 * Turns a pointer event into a velocity and sends it on the scrollable node's drag channel. invoke
 * adds the event to the velocity tracker, reads the maximum velocity from the view configuration
 * and rejects it unless it is positive. It then takes one value from each axis tracker using that
 * maximum and clears the trackers so the next gesture starts empty. The result is sent only when a
 * channel exists; otherwise it is dropped.
 */
package unnamed;

import androidx.compose.foundation.gestures.DraggableKt;
import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlingAction implements Function1 {
    public final androidx.compose.ui.input.pointer.util.a velocityTracker;
    public final ViewConfigProvider viewConfigProvider;
    public final ScrollableNode scrollableNode;

    public FlingAction(androidx.compose.ui.input.pointer.util.a velocityTracker, ViewConfigProvider viewConfigProvider, ScrollableNode scrollableNode) {
        this.velocityTracker = velocityTracker;
        this.viewConfigProvider = viewConfigProvider;
        this.scrollableNode = scrollableNode;
    }

    @Override
    public final Object invoke(Object event) {
        VelocityTracker1D xTracker = this.velocityTracker.a;
        VelocityTracker1D yTracker = this.velocityTracker.b;
        VelocityTrackerHelper.addPosition(this.velocityTracker, (PointerInputEvent) event, 0L);
        float maxVelocity = this.viewConfigProvider.getViewConfiguration().e();
        // The same maximum fills both components, so one check covers x and y, and each axis
        // tracker gets the same limit argument.
        long pack = VectorPacker.pack(maxVelocity, maxVelocity);
        // The negated comparisons also catch NaN: a NaN maximum fails > 0.0f and reaches the
        // failure call.
        if (!(PackedVector.x(pack) > 0.0f) || !(PackedVector.y(pack) > 0.0f)) {
            Preconditions.fail("maximumVelocity should be a positive value. You specified=" + PackedVector.format(pack));
        }
        long pack2 = VectorPacker.pack(xTracker.b(PackedVector.x(pack)), yTracker.b(PackedVector.y(pack)));
        // reset both trackers
        ArrayUtils.fill(xTracker.d, null);
        xTracker.e = 0;
        ArrayUtils.fill(yTracker.d, null);
        yTracker.e = 0;
        this.velocityTracker.c = 0L;
        // The trackers are cleared before this check, so they are cleared even when there is no
        // channel. A computed (NaN, 350.0) goes out as (0.0, 350.0).
        DragChannel dragChannel = this.scrollableNode.C;
        if (dragChannel != null) {
            int i = DraggableKt.a;

            // NaN components are sent as zero
            long velocity = VectorPacker.pack(Float.isNaN(PackedVector.x(pack2)) ? 0.0f : PackedVector.x(pack2), Float.isNaN(PackedVector.y(pack2)) ? 0.0f : PackedVector.y(pack2));

            dragChannel.send(new androidx.compose.foundation.gestures.d.d_2(velocity));
        }
        return Unit.a;
    }
}
