/*
 * Base pool that keeps up to 20 recycled objects in a deque. recycle silently drops the object
 * once 20 are already held.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class ObjectPool<T extends ActionCallback3> {
    public final ArrayDeque pool;

    public ObjectPool() {
        pool = new ArrayDeque(20);
    }

    public final void recycle(T t) {
        ArrayDeque pool = this.pool;
        if (pool.size() < 20) {
            pool.offer(t);
        }
    }
}
