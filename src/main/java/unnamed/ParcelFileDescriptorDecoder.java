/*
 * Glide ResourceDecoder for ParcelFileDescriptor sources. handles gates the source by device and
 * descriptor size. decode wraps the descriptor in a b_2.c parser built with two of the
 * downsampler's members and passes it, with the requested size and options, to the downsampler's a
 * method.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

/**
 * Decodes {@link android.graphics.Bitmap Bitmaps} from {@link android.os.ParcelFileDescriptor
 * ParcelFileDescriptors}.
 */
public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
  public final com.bumptech.glide.load.resource.bitmap.a downsampler;

  public ParcelFileDescriptorDecoder(com.bumptech.glide.load.resource.bitmap.a downsampler) {
    this.downsampler = downsampler;
  }

  // Descriptors above 512 MB are not handled on HUAWEI and HONOR devices; Robolectric is never handled.
  @Override
  public final boolean handles(
      @NonNull Object source, @NonNull Options options) {
    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
    // The limit is 512 × 1024 × 1024 = 536,870,912 bytes. For example, a 600 MB (629,145,600-byte)
    // descriptor is rejected on a device matching either manufacturer name but accepted elsewhere,
    // unless the fingerprint is "robolectric".
    return ((!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER))
        || descriptor.getStatSize() <= 512L * 1024L * 1024L)
        && !"robolectric".equals(Build.FINGERPRINT);
  }

  @Override
  public final Resource decode(
      @NonNull Object source,
      int width,
      int height,
      @NonNull Options options) {
    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
    // A new parser is built on every decode, so one decoder instance can serve many descriptors.
    com.bumptech.glide.load.resource.bitmap.b_2.c parser =
        new com.bumptech.glide.load.resource.bitmap.b_2.c(
            descriptor,
            downsampler.d,
            downsampler.c);
    // The static field k of the downsampler class is passed alongside the caller's width, height
    // and options.
    return downsampler.a(parser, width, height, options, com.bumptech.glide.load.resource.bitmap.a.k);
  }
}
