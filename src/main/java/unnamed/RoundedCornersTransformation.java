/*
 * Bitmap transformation that clips an image to a rectangle with rounded corners of radius 8.
 * transform draws the prepared source through a shader onto a pooled bitmap of the same size,
 * holding a shared lock while the canvas is in use. The cache key, equality and hash depend only
 * on the radius. Instances with the same radius therefore count as the same transformation for
 * caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES;
    static {
        Charset charset = DigestKey.CHARSET;
        // These bytes identify the transformation in the disk cache key. Changing the string makes
        // earlier cached results unreachable.
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(charset);
    }

    public final int roundingRadius;

    public RoundedCornersTransformation() {
        this.roundingRadius = 8;
    }

    @Override // unnamed.BitmapTransformation
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapUtils.PAINT;
        int radius = this.roundingRadius;
        // The constructor always sets the radius to 8, so this check passes for instances built
        // here.
        Checks.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = BitmapUtils.getConfig(bitmap);
        Bitmap source = BitmapUtils.prepareSource(pool, bitmap);
        // The output takes the source's width and height, not outWidth and outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
        // Alpha must be enabled, because the corners outside the rounded rectangle are left
        // transparent.
        result.setHasAlpha(true);
        // CLAMP repeats edge pixels if the rectangle reaches past the bitmap. Here both are the
        // same size.
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, (float) result.getWidth(), (float) result.getHeight());
        // The static canvas lock is shared through BitmapUtils, so canvas drawing in
        // transformations that use it runs one at a time.
        Lock lock = BitmapUtils.CANVAS_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // A pooled bitmap can hold old pixels, so it is cleared to transparent before drawing.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = (float) radius;
            canvas.drawRoundRect(rectF, f, f, paint2);
            // The bitmap is detached from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // The intermediate source goes back to the pool only if prepareSource created a new one.
        // The caller's input bitmap is never put there.
        if (!source.equals(bitmap)) {
            pool.put(source);
        }
        return result;
    }

    @Override // unnamed.BitmapTransformation
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so 8 becomes 00 00 00 08. A different
        // radius changes the key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof RoundedCornersTransformation) {
            if (this.roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius) {
                z = true;
            }
        }
        return z;
    }

    public final int hashCode() {
        // The radius is hashed with seed 17, then combined with a fixed constant for this class,
        // so equal radii give equal hashes, as equals requires.
        return Constants.combineHash(-569625254, Constants.combineHash(this.roundingRadius, 17));
    }
}
