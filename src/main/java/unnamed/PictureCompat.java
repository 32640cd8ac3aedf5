package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;

/**
 * Records whether the device is on API 28 (P) or newer. A nested holder wraps
 * Bitmap.createBitmap(Picture), which exists only from that level, so callers should check the
 * flag first.
 */
public final class PictureCompat {

  public static final boolean supportsPictureBitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

  public static final class Api28 {

    public static Bitmap createBitmap(Picture picture) {
      return Bitmap.createBitmap(picture);
    }

  }

}
