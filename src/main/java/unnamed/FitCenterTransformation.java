/*
 * Glide bitmap transformation that scales an image to fit within the requested size through
 * TransformationUtils.fitCenter. Its disk cache key comes from a fixed id string.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformation {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Every instance writes the same bytes, so all instances share cached results.
    messageDigest.update(ID_BYTES);
  }

  @Override
  public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, bitmap, outWidth, outHeight);
  }

  /**
   * Any two instances compare equal, so hashCode returns one constant to stay consistent with
   * equals.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof FitCenterTransformation;
  }

  @Override
  public final int hashCode() {
    return 1572326941;
  }
}
