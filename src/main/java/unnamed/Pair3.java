package unnamed;

import java.util.Objects;

public final class Pair3<F, S> {

    /**
     * Creates a new pair
     *
     * @param f The first object in the <code>Pair</code>
     * @param s The second object in the <code>pair</code>
     */
    public Pair3(final F f, final S s) {
        this.first = f;
        this.second = s;
    }
    /**
     * The first element of this <code>Pair</code>
     */
    public final F first;

    /**
     * The second element of this <code>Pair</code>
     */
    public final S second;


    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair3} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     *         equal
     */
    @Override
    public final boolean equals(final Object o) {
        // Also rejects null; a pair with different type arguments can still be equal when the
        // elements are equal.
        if (!(o instanceof Pair3)) {
            return false;
        }
        final Pair3<?, ?> p = (Pair3<?, ?>) o;
        // Objects.equals treats two null elements as equal, matching the null handling in
        // hashCode.
        return Objects.equals(p.first, this.first) &&
            Objects.equals(p.second, this.second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public final int hashCode() {
        // Null elements hash as 0; the XOR makes pairs with swapped equal elements collide, e.g.
        // (a, b) and (b, a) get the same hash.
        return (this.first == null ? 0 : this.first.hashCode()) ^
            (this.second == null ? 0 : this.second.hashCode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

}
