/*
 * Wraps one ConfigData reference in a final field so it can be passed along.
 */
package unnamed;

public final class ConfigHolder4 {
    public final ConfigData config;

    public ConfigHolder4(ConfigData argsHolder) {
        this.config = argsHolder;
    }
}
