/*
 * Joins a prefix and a builder's current text into a new string.
 */
package unnamed;

public final class StringConcat {
    public static String concat(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append((Object) builder).toString();
    }
}
