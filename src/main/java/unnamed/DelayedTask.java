package unnamed;

/**
 * Posted step of an auto-scrolling ad pager; kind 1 follows the last page and goes back to the
 * first.
 */
public final class DelayedTask implements Runnable {
    public final AdPageScrollListener owner;
    public final int kind;

    public DelayedTask(AdPageScrollListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Other kinds do nothing here.
        if (kind == 1) {
            // The pager jumps straight to the first page rather than scrolling back through every
            // page.
            owner.container.setCurrentItem(0, false);
            // Page 0 may already be current, in which case no page-selected callback restarts it.
            if (owner.running && owner.currentPage == 0) {
                owner.schedule(0);
            }
        }
    }
}
