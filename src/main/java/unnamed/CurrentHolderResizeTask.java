package unnamed;

/** Resizes the ad panel on screen to {@code height} after layout (see {@link HolderCollapseTask#resize}). */
public final class CurrentHolderResizeTask implements Runnable {
    public final PanelHolder adapter;
    public final int height;

    public CurrentHolderResizeTask(PanelHolder adapter, int height) {
        this.adapter = adapter;
        this.height = height;
    }

    @Override
    public final void run() {
        // The panel on screen may have changed by the time this runs; with none, nothing is
        // resized.
        if (adapter.currentHolder != null) {
            HolderCollapseTask.resize(adapter, adapter.currentHolder, height);
        }
    }
}
