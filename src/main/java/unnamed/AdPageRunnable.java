package unnamed;

/**
 * Moves an auto-scrolling ad pager to page.
 */
public final class AdPageRunnable implements Runnable {
    public final AdPageScrollListener owner;
    public final int page;

    public AdPageRunnable(AdPageScrollListener owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void run() {
        // Passing true animates the move instead of jumping straight to the page.
        owner.container.setCurrentItem(page, true);
    }
}
