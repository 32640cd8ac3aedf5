package unnamed;

/**
 * Converts a {@link SourceRecord} into another object.
 */
public interface Transformer<T> {

  /**
   * Converts the provided {@link SourceRecord} instance.
   *
   * @param adminResult the instance to convert.
   */
  Object transform(SourceRecord adminResult);
}
