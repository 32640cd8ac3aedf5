/*
 * Groups shadow operations so they can be drawn in list order as one. The paints, int argument and
 * canvas are passed on unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class MatrixGroupOperation extends PathShape.ShadowOperation {
    /**
     * Elements are cast to PathShape.ShadowOperation when drawn; any other element type throws
     * ClassCastException.
     */
    public final ArrayList children;
    /**
     * The constructor stores this Matrix reference as given, so later changes to that Matrix
     * affect later draws.
     */
    public final Matrix transform;

    public MatrixGroupOperation(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.transform = matrix;
    }

    // Every child is drawn with this group's own transform, not the one passed in.
    @Override // PathShape.ShadowOperation
    public final void drawShadow(Matrix matrix, ShadowPaints shadowPaints, int i, Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((PathShape.ShadowOperation) it.next()).drawShadow(this.transform, shadowPaints, i, canvas);
        }
    }
}
