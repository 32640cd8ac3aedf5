package unnamed;

/**
 * Supplies a named configuration: its renderer, its name and its string map store.
 */
public interface ConfigProvider {
    Renderer getRenderer();

    String getName();

    StringMapStore getConfig();
}
