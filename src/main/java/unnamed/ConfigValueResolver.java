/*
 * Resolves a string value by key within one namespace of a shared config store.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzo;

import java.util.Map;

/**
 * 根據 Key 與 Namespace 從設定存儲取得配置值的解析器。
 */
public final class ConfigValueResolver implements zzo {
    public final String namespace;
    public final AppConfigHolder store;

    public ConfigValueResolver(AppConfigHolder store, String namespace) {
        this.namespace = namespace;
        this.store = store;
    }

    @Override
    public final String zza(String key) {
        // A missing namespace or key gives null, and so does a key mapped to null; a non-String
        // value throws ClassCastException.
        Map namespaceMap = (Map) this.store.values.get(namespace);
        String result = namespaceMap != null && namespaceMap.containsKey(key)
                ? (String) namespaceMap.get(key)
                : null;
        return result;
    }
}
