package unnamed;

import java.util.ArrayList;

/**
 * The chips a ChipView shows; after changing chips, notifyChanged redraws the view.
 */
public final class ChipModel {
    public final ArrayList<TextSource2> chips = new ArrayList<>();
    /**
     * May be null. notifyChanged then does nothing and chip changes are not redrawn.
     */
    public Runnable observer;

    public final void notifyChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
