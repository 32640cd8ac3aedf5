/*
 * Refresh listener for the update screen. Each pull starts a version check and hides the spinner.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.MenuUpdateActivity;

/**
 * Pulling the update screen down checks the version again.
 */
public final class MenuUpdateRefresher implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public MenuUpdateRefresher(Object o) {
        this.target = o;
    }

    @Override
    public void onRefresh() {
        MenuUpdateActivity menuUpdateActivity = (MenuUpdateActivity) this.target;
        int i = MenuUpdateActivity.DEFAULT_CODE;
        menuUpdateActivity.startVersionCheck();
        // The spinner is turned off right after the check starts, without waiting for its result.
        menuUpdateActivity.refreshLayout.setRefreshing(false);
    }
}
