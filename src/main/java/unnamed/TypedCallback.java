/*
 * Interface that declares no members of its own. It only extends Provider2 with the same type
 * parameter T.
 */
package unnamed;

public interface TypedCallback<T> extends Provider2<T> {
}
