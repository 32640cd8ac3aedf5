/*
 * Builds colon-separated strings; joinTriple("a", "b", "c") gives "a:b:c", and a null part there
 * becomes "null".
 */
package unnamed;

public final class ColonJoiner {
    public static String joinPair(final String prefix, final String suffix) {
        return StringFormatter2.concat(prefix, ":", suffix);
    }

    public static String joinTriple(final String prefix, final String middle, final String suffix) {
        return prefix + ":" + middle + ":" + suffix;
    }
}
