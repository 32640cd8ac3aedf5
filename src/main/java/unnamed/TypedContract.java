/*
 * Adds no members of its own to Provider2 of the same type.
 */
package unnamed;

public interface TypedContract<T> extends Provider2<T> {
}
