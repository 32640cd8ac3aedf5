/*
 * Factory helpers that build or wrap ValueSerializer instances for lists, nullable values, strings
 * and maps.
 */
package unnamed

fun <T> listSerializer(elementSerializer: ValueSerializer<T>): ListValueSerializer<T> =
    ListValueSerializer(elementSerializer)

/**
 * The serializer is returned as is when its descriptor is already nullable, so it is never wrapped
 * twice.
 */
fun <T> nullableSerializer(serializer: ValueSerializer<T>): ValueSerializer<T> =
    if (serializer.descriptor.isNullable) serializer else NullableValueSerializer(serializer)

/**
 * Returns the serializer for String values.
 */
fun String.Companion.serializer() =
    StringValueSerializer

fun <K, V> mapSerializer(keySerializer: ValueSerializer<K>, valueSerializer: ValueSerializer<V>):
        SerializerWrapper<K, V> = SerializerWrapper(keySerializer, valueSerializer)
