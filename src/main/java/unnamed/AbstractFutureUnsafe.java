/*
 * Atomically replaces an object field of a future through Unsafe compare-and-swap. It retries
 * while the field still holds the expected value and gives up once another value appears.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public final class AbstractFutureUnsafe {

    public static boolean compareAndSwapField(Unsafe theUnsafe, AbstractFuture abstractFuture, long valueOffset, AbstractFuture.c expected, AbstractFuture.c newValue) {
        while (!theUnsafe.compareAndSwapObject(abstractFuture, valueOffset, expected, newValue)) {
            if (theUnsafe.getObject(abstractFuture, valueOffset) != expected) {
                return false;
            }
        }
        return true;
    }
}
