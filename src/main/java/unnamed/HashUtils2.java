package unnamed;

public final class HashUtils2 {
    /**
     * Adds the boolean's hash to hash, then scales by multiplier; int overflow wraps.
     */
    public static int combineHash(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
