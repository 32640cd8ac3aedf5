/*
 * Settings-menu click handler that sends guests to a login dialog and opens the FavoriteNew screen
 * for everyone else.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.menu.MenuSetting;

public final class FavoriteClickListener3 implements View.OnClickListener {
    public final MenuSetting menuSetting;

    public FavoriteClickListener3(MenuSetting menuSetting) {
        this.menuSetting = menuSetting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = MenuSetting.defaultFlag;
        MenuSetting menuSetting = this.menuSetting;
        // Guests stop here, and no screen is started.
        if (menuSetting.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(menuSetting);
            return;
        }
        Intent intent = new Intent(menuSetting, (Class<?>) FavoriteNew.class);
        Bundle bundle = new Bundle();
        // The extras carry target 1, and request code 0 tags the reply that MenuSetting receives
        // in onActivityResult.
        bundle.putInt("target", 1);
        intent.putExtras(bundle);
        menuSetting.startActivityForResult(intent, 0);
    }
}
