/*
 * Creates a DelegateLastClassLoader over the given dex path that searches its own path before the
 * base loader.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public final class DelegatingClassLoaderFactory {
    public static DelegateLastClassLoader create(ClassLoader base, String classList) {
        return new DelegateLastClassLoader(classList, base);
    }
}
