package unnamed;

import android.content.Context;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

import java.util.concurrent.Executors;

/**
 * The home map's text-mode button: stores "text" as the home page mode, tells the server, and
 * closes the map so the text home screen that opened it shows again. The reverse of the map
 * button on the text home screen (ClickHandler3).
 */
public final class TextModeClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public TextModeClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The mode is stored before the screen closes. apply() writes to disk in the background.
        activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit()
                .putString("home_page_mode", "text").apply();
        // Runs on its own executor; the screen closes without waiting for the server's answer.
        new HomePageModeTask(activity.app).executeOnExecutor(Executors.newSingleThreadExecutor(), "text");
        activity.finish();
    }
}
