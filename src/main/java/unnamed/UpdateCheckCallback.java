package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuMainPage;

/**
 * Adds the newest version to the menu's version line when it differs from the installed one.
 */
public final class UpdateCheckCallback implements ResultCallback5 {
    public final MenuMainPage menuMainPage;

    public UpdateCheckCallback(MenuMainPage menuMainPage) {
        this.menuMainPage = menuMainPage;
    }

    @Override
    public final void onResult(Object result) {
        String latest = (String) result;
        // A failed check (null), a closing screen or an equal version leaves the text as it is.
        // The comparison is exact, so "1.2" and "1.2.0" differ.
        if (latest == null || menuMainPage.isFinishing() || latest.equals(menuMainPage.app.versionName)) {
            return;
        }
        // For example, installed 1.2.0 and latest 1.3.0 give "<label> 1.2.0 → 1.3.0".
        menuMainPage.updateText.setText(menuMainPage.app.getString(R.string.menu_main_page_update_version)
                + " " + menuMainPage.app.versionName + " → " + latest);
    }
}
