/*
 * Adds one key and value to a ScopeProvider when invoked, ignoring the function argument. A key
 * already in the provider's IndexedMap throws IllegalArgumentException before any state changes;
 * for example, a second insert of key a fails with "Key a was used multiple times ". Otherwise the
 * key is dropped from scopeEntries, stored in the map, and returned as a ScopedEntry.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MapEntryInserter implements Function1 {
    public final ScopeProvider cache;
    public final Object key;
    public final ScopeValue value;

    public MapEntryInserter(ScopeProvider scopeProvider, Object obj, ScopeValue scopeValue) {
        this.cache = scopeProvider;
        this.key = obj;
        this.value = scopeValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final ScopeProvider scopeProvider = this.cache;
        final IndexedMap indexedMap = scopeProvider.map;
        final Object entryKey = this.key;
        if (indexedMap.containsKey(entryKey)) {
            throw new IllegalArgumentException("Key " + entryKey + " was used multiple times ");
        }
        scopeProvider.scopeEntries.remove(entryKey);
        final ScopeValue scopeValue = this.value;
        indexedMap.put(entryKey, scopeValue);
        return new ScopedEntry(scopeProvider, entryKey, scopeValue);
    }
}
