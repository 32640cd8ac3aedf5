/*
 * Callback that receives a list of favorites and shows the first one as home on the MenuSetting
 * screen. A null or empty list does nothing.
 */
package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.menu.MenuSetting;

import java.util.ArrayList;

/**
 * Shows the first favorite as home; source is the MenuSetting screen.
 */
public final class FavoriteLoaderAdapter implements ResultCallback5 {
    public final Object source;

    public FavoriteLoaderAdapter(Object obj) {
        this.source = obj;
    }

    @Override
    public void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // Nothing is shown for a null or empty list, so the screen keeps its current home.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        FavoriteBean favoriteBean = (FavoriteBean) arrayList.get(0);
        // The source must be a MenuSetting, or a ClassCastException is thrown.
        MenuSetting menuSetting = (MenuSetting) this.source;
        int i = MenuSetting.defaultFlag;
        menuSetting.showFavoriteHome(favoriteBean);
    }
}
