package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Glide transformation that crops a bitmap to a circle whose diameter is the smaller requested
 * side.
 */
public final class CircleCropTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".
            getBytes(DigestKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Cache key depends only on this id, matching equals and hashCode, which treat every
        // instance as equal.
        messageDigest.update(ID_BYTES);
    }

    /**
     * Crops the given {@link Bitmap} to a circle whose diameter is the smaller of the
     * requested width and height, scaling the source so that it fills the circle.
     *
     * @param pool        Used to obtain the output {@link Bitmap} and to return the
     *                    intermediate {@link Bitmap} used in this transformation.
     * @param toTransform The {@link Bitmap} to transform. This {@link Bitmap} must not
     *                    be recycled.
     * @param outWidth    The ideal width of the transformed bitmap.
     * @param outHeight   The ideal height of the transformed bitmap.
     * @return The transformed {@link Bitmap}.
     */
    @Override
    public final Bitmap transform
    (@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Paint defaultPaint = TransformationUtils.DEFAULT_PAINT;
        int size = Math.min(outWidth, outHeight);

        float diameter = size;
        float r = diameter / 2f;

        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        float width = srcWidth;
        float height = srcHeight;

        // The larger ratio fills the circle. For example, a 200x100 source with a 50 diameter gets
        // scale 0.5, which gives 100x50.
        float scale = Math.max(diameter / width, diameter / height);
        float scaledWidth = width * scale;
        float scaledHeight = scale * height;

        // Centers the scaled image; with 100x50 and diameter 50, dx is -25 and dy is 0.
        float dx = (diameter - scaledWidth) / 2f;
        float dy = (diameter - scaledHeight) / 2f;
        RectF rectF = new RectF(dx, dy, scaledWidth + dx, scaledHeight + dy);

        Bitmap safeTransformed = TransformationUtils.getAlphaSafeBitmap(pool, toTransform);
        Bitmap toReuse = pool.get(size, size, TransformationUtils.getAlphaSafeConfig(toTransform));
        toReuse.setHasAlpha(true);

        // Drawing holds the shared lock that Glide's TransformationUtils uses for its canvas work.
        TransformationUtils.BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(toReuse);
            // The circle is drawn first so the bitmap paint can keep only the pixels inside it.
            canvas.drawCircle(r, r, r, TransformationUtils.CIRCLE_CROP_SHAPE_PAINT);
            canvas.drawBitmap(safeTransformed, null, rectF, TransformationUtils.CIRCLE_CROP_BITMAP_PAINT);
            canvas.setBitmap(null);
        } finally {
            TransformationUtils.BITMAP_DRAWABLE_LOCK.unlock();
        }

        // An intermediate copy goes back to the pool; the caller's bitmap is never pooled here.
        if (!safeTransformed.equals(toTransform)) {
            pool.put(safeTransformed);
        }

        return toReuse;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public final int hashCode() {
        return 1101716364;
    }
}
