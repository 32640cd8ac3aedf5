/*
 * Fixed-capacity stack holding at most 256 items; pushing onto a full stack silently drops the
 * item.
 */
package unnamed;

public final class BoundedStack<T> {
    private static final int MAX_STACK_DEPTH = 256;
    public final Object[] items = new Object[MAX_STACK_DEPTH];
    public int size = 0;

    public final void push(T item) {
        if (size < MAX_STACK_DEPTH) {
            items[size++] = item;
        }
    }
}
