package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.menu.MenuSetting;

/**
 * The settings screen's home row: opens the favorite editor for the home address, as request 0.
 */
public final class SettingHomeClickListener implements View.OnClickListener {
    public final MenuSetting activity;

    public SettingHomeClickListener(MenuSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
