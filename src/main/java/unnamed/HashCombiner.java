/*
 * Adds value's hash to hash, then multiplies: hash 1, multiplier 31 and a value hash of 5 give
 * 186.
 */
package unnamed;

public final class HashCombiner {
    public static int combineHash(int hash, int multiplier, TextStyle value) {
        return (value.hashCode() + hash) * multiplier;
    }
}
