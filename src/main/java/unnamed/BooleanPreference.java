/*
 * Caches a single boolean setting from the SharedPreferences supplied by a PreferenceStore,
 * falling back to a default when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final String key;
    public final PreferenceStore store;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Reads the store only on the first call; later calls return the cached value.
     */
    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            boolean defaultValue = this.defaultValue;
            value = store.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    /**
     * Writes asynchronously with apply and updates the cache, but leaves loaded unset, so a later
     * first getValue reads the store, which apply has already updated in memory.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        this.value = value;
    }
}
