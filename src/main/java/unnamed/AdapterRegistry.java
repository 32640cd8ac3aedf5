/*
 * Maps a class to its ClassAdapter and reports whether a class is supported.
 */
package unnamed;

public interface AdapterRegistry {

    ClassAdapter getAdapter(Class<?> cls);

    boolean supports(Class<?> cls);
}
