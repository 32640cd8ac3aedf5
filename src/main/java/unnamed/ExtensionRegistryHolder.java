package unnamed;

/**
 * Holds the protobuf ExtensionRegistry class when present at runtime.
 */
public final class ExtensionRegistryHolder {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // A missing class leaves the field null, so callers must check it before use.
            cls = null;
        }
        extensionRegistryClass = cls;
    }
}
