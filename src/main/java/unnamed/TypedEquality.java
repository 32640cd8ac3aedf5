/*
 * Equality that also requires the other object to be a TypedEquality.
 */
package unnamed;

public final class TypedEquality extends TypedBase<TypedEquality> {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypedEquality) && super.equals(obj);
    }
}
