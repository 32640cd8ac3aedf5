/*
 * Abstract base holding a Matrix field that starts as null until it is set.
 */
package unnamed;

import android.graphics.Matrix;

public abstract class TransformHolder {

    public Matrix matrix = null;
}
