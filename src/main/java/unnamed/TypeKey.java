package unnamed;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;

/** A type/annotation pair that represents a type of class and an optional qualifier annotation. */
public final class TypeKey<T> {

  /** Annotation type that tells objects bound with one annotation apart from others. */
  public final Class<? extends Annotation> annotationType;

  /** Actual type of the object stored by this {@link TypeKey}. */
  public final Class<T> type;

  /**
   * Both fields take part in equality and hashing, so neither should be null.
   */
  public TypeKey(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  /** Creates a new unqualified {@link TypeKey}. */
  @NonNull
  public static <T> TypeKey<T> forType(Class<T> type) {
    // NoAnnotation stands for "no qualifier", keeping annotationType non-null.
    return new TypeKey<>(NoAnnotation.class, type);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match keeps equals symmetric even with subclasses.
    if (o != null && TypeKey.class == o.getClass()) {
      TypeKey<?> other = (TypeKey<?>) o;
      if (!type.equals(other.type)) {
        return false;
      }
      return annotationType.equals(other.annotationType);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines both fields as type*31+annotation, matching the fields equals compares.
    return type.hashCode() * 31 + annotationType.hashCode();
  }

  @Override
  public final String toString() {
    Class<T> type = this.type;
    Class<? extends Annotation> annotationType = this.annotationType;
    // Unqualified keys print just the class name; qualified ones as "@Annotation Type".
    return annotationType == NoAnnotation.class
        ? type.getName()
        : "@" + annotationType.getName() + " " + type.getName();
  }

  /** Marks a {@link TypeKey} without a qualifier annotation. */
  public @interface NoAnnotation {}
}
