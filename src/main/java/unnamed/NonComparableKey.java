package unnamed;

/**
 * Calling equals or hashCode always throws, so instances cannot be used as map keys or set
 * members.
 */
public final class NonComparableKey implements ApiBase.Options {
    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
