/*
 * Click listener that closes the MenuSetting activity it was constructed with by calling its
 * finish method, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuSetting;

public final class MenuSettingFinishListener implements View.OnClickListener {
    public final MenuSetting activity;

    public MenuSettingFinishListener(MenuSetting menuSetting) {
        this.activity = menuSetting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
