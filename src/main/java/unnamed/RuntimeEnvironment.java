/*
 * Detects a real Android runtime: true only when libcore.io.Memory loads and Robolectric does not.
 */
package unnamed;

public final class RuntimeEnvironment {

  /**
   * Both probes run once, at class initialization.
   */
  public static final Class<?> libcoreMemoryClass = getClass("libcore.io.Memory");
  public static final boolean robolectricPresent = getClass("org.robolectric.Robolectric") != null;

  /**
   * Returns null on any failure, linkage errors included, because it catches Throwable.
   */
  private static Class<?> getClass(String name) {
    try {
      return Class.forName(name);
    } catch (Throwable ignored) {
      // Ignore
    }
    return null;
  }

  public static boolean isAndroidRuntime() {
    return libcoreMemoryClass != null && !robolectricPresent;
  }
}
