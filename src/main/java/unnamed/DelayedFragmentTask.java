package unnamed;

/**
 * Deferred start of a route task on the shop map.
 */
public final class DelayedFragmentTask implements Runnable {
    public final ShopMapFragment fragment;
    public final RouteAnimator task;

    public DelayedFragmentTask(ShopMapFragment fragment, RouteAnimator task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        ShopMapFragment fragment = this.fragment;
        RouteAnimator task = this.task;
        // runs only while this task is still the current one and the fragment is shown
        if (fragment.getRouteAnimator() == task && fragment.isAdded() && fragment.isResumed() && !fragment.isHidden()) {
            task.start();
        }
    }
}
