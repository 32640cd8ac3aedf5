/*
 * Creates a NullableAdapter for a given type token using the supplied JsonHelper.
 */
package unnamed;

public interface ConverterFactory {
    <T> NullableAdapter<T> create(JsonHelper converter, ClassToken<T> type);
}
