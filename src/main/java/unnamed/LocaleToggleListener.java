/*
 * Flips the app language between English and Traditional Chinese on each click, storing the choice
 * and applying it app-wide.
 */
package unnamed;

import android.content.Context;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuSetting;

public final class LocaleToggleListener implements View.OnClickListener {
    public final MenuSetting menu;

    public LocaleToggleListener(MenuSetting menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        int i = MenuSetting.defaultFlag;
        MenuSetting menuSetting = this.menu;

        // Any locale not starting with "en" is treated as Chinese, so it switches to English.
        // commit writes the preference synchronously before setApplicationLocales runs. The stored
        // code (zh_TW) and the language tag (zh-Hant) use different formats.
        if (menuSetting.app.getLocale().startsWith("en")) {
            menuSetting.app.localeCode = "zh_TW";
            menuSetting.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("locale", "zh_TW").commit();
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("zh-Hant"));
        } else {
            menuSetting.app.localeCode = "en";
            menuSetting.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("locale", "en").commit();
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"));
        }
    }
}
