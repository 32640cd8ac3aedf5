/*
 * Read-only covariant contract exposing a single value of type T.
 */
package unnamed

public interface ValueHolder3<out T> {
    public open val value: T
}
