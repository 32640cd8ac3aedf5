package unnamed;

import android.graphics.Matrix;

public final class MatrixDefaults {

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        // reading the shared matrix loads its holder class
        Matrix matrix = MatrixHolder.sharedMatrix;
    }
}
