/*
 * Thread-local whose value starts as a boxed long 0 in each thread.
 */
package unnamed;

public final class LongThreadLocal2 extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return 0L;
    }
}
