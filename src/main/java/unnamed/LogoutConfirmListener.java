/*
 * Dialog handler that removes the saved "loginJson" entry from the "loginJson" preferences, clears
 * user data through TaxiHelper and dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LogoutConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExecutorService executorService = MainActivity.executor;
        MainActivity mainActivity = this.activity;
        SharedPreferences prefs = mainActivity.getSharedPreferences("loginJson", Context.MODE_PRIVATE);
        String cachedJson = "loginJson";
        // Skips the edit when nothing is stored. apply updates the in-memory preferences at once
        // and writes to disk in the background, so reads after this line already miss the entry.
        if (prefs.contains(cachedJson)) {
            mainActivity.getSharedPreferences("loginJson", Context.MODE_PRIVATE)
                .edit()
                .remove(cachedJson)
                .apply();
        }
        TaxiHelper.clearUserData(mainActivity, true, false);
        dialogInterface.dismiss();
    }
}
