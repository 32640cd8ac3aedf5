package unnamed;

/**
 * Common parent of the app's change listeners; it declares no methods of its own.
 */
public interface BaseListener {
}
