/*
 * Joins five strings in order; a null later part appears as "null", while a null first part
 * throws.
 */
package unnamed;

public final class StringConcat2 {
    public static String concat(String part1, String part2, String part3, String part4, String part5) {
        return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString();
    }
}
