/*
 * Option-to-value map used as a digest key. Equality and hashing follow the map, so equal contents
 * make equal keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class Options implements DigestKey {
    public final IndexedMap values = new IndexedMap<>();

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Entries are fed in index order, so the digest depends on that order.
        for (int i = 0; i < this.values.size; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            Option.KeyUpdater keyUpdater = option.updater;
            // Key bytes are encoded with DigestKey.CHARSET on first use and cached on the Option
            // for later digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(DigestKey.CHARSET);
            }
            // Each option's own updater decides how its key bytes and value enter the digest.
            keyUpdater.update(option.keyBytes, valueAt, messageDigest);
        }
    }

    public final <T> T getOption(@NonNull Option<T> option) {
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
