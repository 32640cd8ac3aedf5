/*
 * Marker type whose parameter must be a subtype of itself.
 */
package unnamed;

public interface SelfBoundedType<T extends SelfBoundedType<T>> {
}
