package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonIOException;
import com.obtetec.gettaxi.MenuUpdateActivity;

/**
 * Serves two roles; the type of target depends on which interface method is called.
 */
public final class MenuUpdateRefresher implements ErrorFactory, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public MenuUpdateRefresher(Object o) {
        this.target = o;
    }

    @Override
    public Object construct() {
        // Here target must be a String message; this always throws and never returns an object.
        throw new JsonIOException((String) this.target);
    }

    @Override
    public void onRefresh() {
        MenuUpdateActivity menuUpdateActivity = (MenuUpdateActivity) this.target;
        int i = MenuUpdateActivity.DEFAULT_CODE;
        menuUpdateActivity.startVersionCheck();
        // Hides the pull-to-refresh spinner as soon as the version check has been started.
        menuUpdateActivity.refreshLayout.setRefreshing(false);
    }
}
