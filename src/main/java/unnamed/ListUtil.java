package unnamed;

import java.util.List;

/**
 * List access counted from the end.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** The n-th element from the end (1 is the last one), or null when the list is too short or null. */
    public static <T> T getElementFromEnd(int n, List<T> list) {
        if (list == null || n < 1 || n > list.size()) {
            return null;
        }
        // For example, n = 1 on a 3-element list reads index 2.
        return list.get(list.size() - n);
    }

    /**
     * Same as getElementFromEnd.
     */
    public static <T> T getFromEnd(int n, List<T> list) {
        return getElementFromEnd(n, list);
    }
}
