package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.menu.MenuSetting;

import java.util.ArrayList;

/**
 * Serves two roles; source is an AppModule when get is called and a MenuSetting when onResult is
 * called.
 */
public final class FavoriteLoaderAdapter implements ResultCallback5, SdkConfigSource {
    public final Object source;

    public FavoriteLoaderAdapter(Object obj) {
        this.source = obj;
    }

    @Override
    public Object get() {
        Context context = ((ContextHolder) ((AppModule) this.source).contextHolder).context;
        return new ContextService(context);
    }

    @Override
    public void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // An empty or null list leaves the screen unchanged.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        // Only the first favorite is shown as home.
        FavoriteBean favoriteBean = (FavoriteBean) arrayList.get(0);
        MenuSetting menuSetting = (MenuSetting) this.source;
        int i = MenuSetting.defaultFlag;
        menuSetting.showFavoriteHome(favoriteBean);
    }
}
