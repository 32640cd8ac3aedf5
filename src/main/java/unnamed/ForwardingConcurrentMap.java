/*
 * Extends Guava's ForwardingMap so that the atomic operations ConcurrentMap adds are passed
 * straight to the delegate, each as a single call, which keeps them atomic.
 */
package unnamed;

import com.google.common.collect.ForwardingMap;

import java.util.concurrent.ConcurrentMap;

public abstract class ForwardingConcurrentMap<K, V> extends ForwardingMap<K, V> implements ConcurrentMap<K, V> {
    @Override
    public V putIfAbsent(K key, V value) {
        return delegate().putIfAbsent(key, value);
    }

    @Override
    public boolean remove(Object key, Object value) {
        return delegate().remove(key, value);
    }

    @Override
    public V replace(K key, V value) {
        return delegate().replace(key, value);
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        return delegate().replace(key, oldValue, newValue);
    }

    /**
     * Subclasses must return a ConcurrentMap here, which lets the overrides above call its atomic
     * methods without a cast.
     */
    @Override
    public abstract ConcurrentMap<K, V> delegate();
}
