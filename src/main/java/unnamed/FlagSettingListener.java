/*
 * Listener that sets the shared StateHolder's flag to true on each event.
 */
package unnamed;

public final class FlagSettingListener implements EventCallbacks.Listener {
    public final StateHolder state;

    public FlagSettingListener(StateHolder stateHolder) {
        this.state = stateHolder;
    }

    @Override
    public final void onEvent() {
        this.state.flagged = true;
    }
}
