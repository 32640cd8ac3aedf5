package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuSetting;

/**
 * Opens the settings screen from the main menu.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final MenuMainPage menuMainPage;

    public SettingClickListener(MenuMainPage menuMainPage) {
        this.menuMainPage = menuMainPage;
    }

    @Override
    public final void onClick(View view) {
        // The menu page stays on the back stack, so back from settings returns to it.
        menuMainPage.startActivity(new Intent(menuMainPage, MenuSetting.class));
    }
}
