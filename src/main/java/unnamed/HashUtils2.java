package unnamed;

public final class HashUtils2 {
    /**
     * Adds the boolean's hash to i, then scales by i2; int overflow wraps.
     */
    public static int combineHash(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }
}
