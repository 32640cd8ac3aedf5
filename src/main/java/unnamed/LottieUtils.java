/*
 * Static helpers for drawing: quietly closing streams, reading screen density, resizing bitmaps,
 * saving canvas layers and trimming a path to a fraction of its length. The per-thread caches of
 * arrays, paths and a PathMeasure let trimPath run on any thread without allocating on each call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.AsyncUpdates;

import java.io.Closeable;

public final class LottieUtils {
    /**
     * About 0.7071, the cosine of 45 degrees.
     */
    public static final float SQRT_2_OVER_2 = ((float) (Math.sqrt(2.0d) / 2.0d));
    /**
     * Each thread gets its own four-float array, created on first use.
     */
    public static final ThreadLocal<float[]> floatArrayCache = new ThreadLocal<float[]>() {
        @Override // java.lang.ThreadLocal
        public final float[] initialValue() {
            return new float[4];
        }
    };
    /**
     * One static Matrix shared by all threads, unlike the ThreadLocal caches.
     */
    public static final Matrix matrix = new Matrix();
    public static final ThreadLocal<Path> pathCache = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> segmentPathCache = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<PathMeasure> pathMeasureCache = new ThreadLocal<PathMeasure>() {
        @Override // java.lang.ThreadLocal
        public final PathMeasure initialValue() {
            return new PathMeasure();
        }
    };

    /**
     * Runtime exceptions still propagate, including the NullPointerException from a null argument;
     * only checked exceptions from close are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    /**
     * Pixels per dp of the system display; for example, 3.0 means 10dp is 30 pixels.
     */
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * A matching size returns the same object untouched. Otherwise the input bitmap is recycled,
     * so callers must use only the returned bitmap.
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        AsyncUpdates asyncUpdates = LottieGlobals.ASYNC_UPDATES;
        canvas.saveLayer(rectF, paint);
    }

    /**
     * Trims path in place to the part between start and end, both fractions of its length, shifted
     * by offset and wrapping past the path's end.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        AsyncUpdates asyncUpdates = LottieGlobals.ASYNC_UPDATES;
        PathMeasure pathMeasure = (PathMeasure) pathMeasureCache.get();
        Path trimmedPath = (Path) pathCache.get();
        Path wrapPath = (Path) segmentPathCache.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // start 1 with end 0 requests no trim, so the path is left as it is.
        if (start == 1.0f && end == 0.0f) {
            return;
        }
        // Paths shorter than one unit, and windows within 0.01 of the full length, are left
        // untouched.
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        float startLength = length * start;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        if (newStart >= length && newEnd >= length) {
            newStart = PathUtils.floorMod(newStart, length);
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = PathUtils.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        // An empty window clears the path.
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // A window that wraps after normalising, for example 90 to 10 on length 100, becomes -10
        // to 10 and is drawn in two pieces below.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimmedPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
        // Example: length 100, start 0.5, end 0.9 and offset 0.3 give 80 to 120; the first segment
        // covers 80 to the end, and this adds 0 to 20.
        if (newEnd > length) {
            wrapPath.reset();
            pathMeasure.getSegment(0.0f, newEnd % length, wrapPath, true);
            trimmedPath.addPath(wrapPath);
        } else if (newStart < 0.0f) {
            wrapPath.reset();
            pathMeasure.getSegment(newStart + length, length, wrapPath, true);
            trimmedPath.addPath(wrapPath);
        }
        // Copies the result back into the caller's path; the cached paths stay with this thread
        // for reuse.
        path.set(trimmedPath);
    }
}
