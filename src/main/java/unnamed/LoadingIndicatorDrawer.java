/*
 * Holds shared shape data and per-instance drawing state for a loading indicator. The seven
 * catalog shapes are fitted once into the square from -1 to 1, so every shape shares a centred
 * unit coordinate space. The static block then pairs neighbouring shapes into morphs, which are
 * also built once per class. Each drawer instance carries its own Path and Matrix to draw with,
 * plus the spec it was created with.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.loadingindicator.LoadingIndicatorSpec;

public final class LoadingIndicatorDrawer {
    public static final TransformableShape[] SHAPES = {ShapeCatalog.fitToBounds(ShapeCatalog.firstShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.secondShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.thirdShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.fourthShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.fifthShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.sixthShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapeCatalog.fitToBounds(ShapeCatalog.seventhShape, new RectF(-1.0f, -1.0f, 1.0f, 1.0f))};
    /**
     * The length of 7 has to match SHAPES.length; otherwise the static loop overruns the array or
     * leaves null slots.
     */
    public static final ShapeMorph[] CACHED_SHAPES = new ShapeMorph[7];
    public static final class ShapeState {

        /**
         * Position and index of one shape; the index presumably selects an entry in SHAPES or
         * CACHED_SHAPES, which share the same 0 to 6 range.
         */
        public float x;

        public float y;

        public int index;
    }
    @NonNull
    public final Path path = new Path();
    @NonNull
    public final Matrix matrix = new Matrix();
    @NonNull
    public final LoadingIndicatorSpec spec;
    public LoadingIndicatorDrawer(@NonNull LoadingIndicatorSpec loadingIndicatorSpec) {
        this.spec = loadingIndicatorSpec;
    }
    static {
        // each shape morphs into the next one, the last wraps around to the first
        for (int i = 0; i < SHAPES.length; i++) {
            // With 7 shapes, i = 6 gives (6 + 1) % 7 = 0.
            CACHED_SHAPES[i] = new ShapeMorph(SHAPES[i], SHAPES[(i + 1) % SHAPES.length]);
        }
    }
}
