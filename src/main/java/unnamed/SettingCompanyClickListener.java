package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.menu.MenuSetting;

/**
 * The settings screen's company row: opens the favorite editor for the company address, as request 1.
 */
public final class SettingCompanyClickListener implements View.OnClickListener {
    public final MenuSetting activity;

    public SettingCompanyClickListener(MenuSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }
}
