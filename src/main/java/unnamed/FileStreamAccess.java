/*
 * Resolves two values once, when the class loads: the FileOutputStream class and the Unsafe field
 * offset of its channel field. Also holds a per-thread slot for a softly referenced byte buffer.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

public final class FileStreamAccess {

  public static final long channelOffset;
  public static final Class<?> fileOutputStreamClass;

  static {
    Class<?> streamClass = null;
    try {
      streamClass = Class.forName("java.io.FileOutputStream");
    } catch (ClassNotFoundException ignored) {
    }
    fileOutputStreamClass = streamClass;

    // The offset stays -1 if the class is missing, Unsafe is unavailable, or the field lookup
    // throws, so readers must check for -1.
    long offset = -1;
    if (fileOutputStreamClass != null) {
      try {
        if (UnsafeAccess.hasUnsafe) {
          Field channelField = fileOutputStreamClass.getDeclaredField("channel");
          offset = UnsafeAccess.accessor.objectFieldOffset(channelField);
        }
      } catch (Throwable ignored) {
      }
    }
    channelOffset = offset;
  }

  /**
   * Each thread starts with an empty slot until something is stored in it.
   */
  public static final ThreadLocal<SoftReference<byte[]>> bufferCache = new ThreadLocal<>();
}
