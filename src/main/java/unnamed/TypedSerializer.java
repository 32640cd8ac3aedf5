/*
 * Typed serializer interface that adds nothing to its base interface.
 */
package unnamed;

public interface TypedSerializer<T> extends TypedSerializerBase<T> {}
