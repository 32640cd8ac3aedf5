/*
 * Draw callback that always draws the receiver's own content first. When the condition returns
 * true, it also draws an image over that content with the given colour filter options. When the
 * flag is set, that image is drawn mirrored left to right around the centre of the draw area.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalTransactionBlock implements Function1 {
    public final HasDimensions block;
    public final Function0 condition;
    public final boolean inTransaction;
    public final ColorFilterParams options;

    public ConditionalTransactionBlock(Function0 function0, boolean z, HasDimensions hasDimensions, ColorFilterParams colorFilterParams) {
        this.condition = function0;
        this.inTransaction = z;
        this.block = hasDimensions;
        this.options = colorFilterParams;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContextHolder drawContextHolder = (DrawContextHolder) obj;
        drawContextHolder.drawContent();
        // The condition is evaluated on every draw rather than once at construction; when it
        // returns false, only the content is drawn.
        if (!((Boolean) this.condition.invoke()).booleanValue()) {
            return Unit.INSTANCE;
        }
        HasDimensions hasDimensions = this.block;
        ColorFilterParams colorFilterParams = this.options;
        if (this.inTransaction) {
            // Centre and size are read before any transform, so the mirror pivots on the
            // untransformed centre and the size can be put back afterwards.
            long center = drawContextHolder.getCenter();
            DrawContextState drawContext = drawContextHolder.getDrawContext();
            long size = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                // mirrors horizontally around the center
                drawContext.transform.scale(-1.0f, 1.0f, center);
                ImageDrawer.drawImage(drawContextHolder, hasDimensions, colorFilterParams);
            } finally {
                // Restoring in finally undoes the scale and resets the size even if drawing the
                // image throws, so later drawing in the same pass is not mirrored.
                drawContext.getCanvas().restore();
                drawContext.setSize(size);
            }
        } else {
            ImageDrawer.drawImage(drawContextHolder, hasDimensions, colorFilterParams);
        }
        return Unit.INSTANCE;
    }
}
