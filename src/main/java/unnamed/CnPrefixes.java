/*
 * Builds "cn_" followed by the given text through StringConcat.concat.
 */
package unnamed;

public final class CnPrefixes {
    public static String prefixCn(String instruction) {
        String prefix = "cn_";
        return StringConcat.concat(prefix, new StringBuilder(instruction));
    }
}
