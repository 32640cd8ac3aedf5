/*
 * Builds a space-separated scope string from key/value entries. The constructor joins a fixed set
 * once; getScopes appends the entries currently in the shared ScopeStore, wrapping its set while
 * holding the lock on that set, and returns only the fixed string when the store is empty.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ScopeStringProvider implements ScopeSupplier {
    public final String scopes;
    public final ScopeStore store;

    public ScopeStringProvider(Set<ScopeEntry> set, ScopeStore scopeStore) {
        this.scopes = joinScopes(set);
        this.store = scopeStore;
    }

    /**
     * Each entry becomes key/value with single spaces between entries; for example, entries a=1
     * and b=2 give a/1 b/2, and an empty set gives an empty string.
     */
    public static String joinScopes(Set<ScopeEntry> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<ScopeEntry> it = set.iterator();
        while (it.hasNext()) {
            ScopeEntry next = it.next();
            sb.append(next.getKey());
            sb.append('/');
            sb.append(next.getValue());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getScopes() {
        String str = this.scopes;
        ScopeStore scopeStore = this.store;
        Set set;
        synchronized (scopeStore.entries) {
            set = Collections.unmodifiableSet(scopeStore.entries);
        }
        // With fixed scopes a/1 and a store holding b=2, the result is a/1 b/2.
        if (set.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        sb.append(' ');
        Set set2;
        synchronized (scopeStore.entries) {
            set2 = Collections.unmodifiableSet(scopeStore.entries);
        }
        return sb.append(joinScopes(set2)).toString();
    }
}
