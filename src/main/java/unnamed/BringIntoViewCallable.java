/*
 * Computes bounds for a bring-into-view request and expresses them relative to the scroll node.
 * c.T1 is called with the stored requester, coordinator and block, and a null result makes invoke
 * return null. Otherwise the bounds are translated by the negated offset that X1 returns for them
 * on the requester's ContentInViewNode.
 */
package unnamed;

import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.jvm.functions.Function0;

public final class BringIntoViewCallable implements Function0 {
    public final androidx.compose.foundation.relocation.c requester;
    public final NodeCoordinator coordinator;
    public final Function0 block;

    public BringIntoViewCallable(androidx.compose.foundation.relocation.c requester2, NodeCoordinator coordinator2, Function0 function0) {
        this.requester = requester2;
        this.coordinator = coordinator2;
        this.block = function0;
    }

    @Override
    public final Object invoke() {
        androidx.compose.foundation.relocation.c requester = this.requester;
        Bounds bounds = androidx.compose.foundation.relocation.c.T1(requester, this.coordinator, this.block);
        if (bounds != null) {
            ContentInViewNode contentInViewNode = requester.v;
            long l = contentInViewNode.E;
            // A packed E of 0 is only reported through LogUtil; the translation below still runs
            // with that value.
            if (PackedPoint.isEqual(l, 0L)) {
                LogUtil.reportError("Expected BringIntoViewRequester to not be used before parents are placed.");
            }
            long X1 = contentInViewNode.X1(bounds, l);
            // flipping both sign bits negates the packed x and y offsets
            return bounds.translate(X1 ^ -9223372034707292160L);
        }
        return null;
    }
}
