package unnamed;

/**
 * Deferred start of a route task on the shop map.
 */
public final class DelayedFragmentTask implements Runnable {
    public final ShopMapFragment fragment;
    public final RouteTask task;

    public DelayedFragmentTask(ShopMapFragment fragment, RouteTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        ShopMapFragment fragment = this.fragment;
        RouteTask task = this.task;
        // runs only while this task is still the current one and the fragment is shown
        if (fragment.routeAnimator == task && fragment.isAdded() && fragment.isResumed() && !fragment.isHidden()) {
            task.prepare();
            task.execute();
        }
    }
}
