package unnamed;

/**
 * A listener that is notified of state changes.
 *
 * @param <StateT> The type of the state.
 */
public interface StateChangeListener<StateT> {
  /**
   * Called when the state changes.
   */
  void onChanged();
}
