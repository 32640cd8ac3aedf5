/*
 * Mutable pair of int bounds; nothing enforces min <= max.
 */
package unnamed;

public final class IntRange2 {
    public int min;
    public int max;
}
