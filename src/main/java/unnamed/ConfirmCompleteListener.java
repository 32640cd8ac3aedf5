package unnamed;

import android.app.Activity;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.CancelDialogListener;
import com.obtetec.gettaxi.favorite.FavoriteNewConfirm;

import java.util.concurrent.Executors;

/**
 * The new favorite's complete button: stores the address under the entered name, sends it to the
 * server and closes with RESULT_OK. Without a name it asks for one and stores nothing.
 */
public final class ConfirmCompleteListener implements View.OnClickListener {
    public final FavoriteNewConfirm activity;

    public ConfirmCompleteListener(FavoriteNewConfirm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String name = activity.nameView.getText().toString().trim();
        // A name of only spaces counts as empty, because it is trimmed first.
        if (name.length() == 0) {
            showNameEmptyAlert(activity);
            return;
        }
        FavoriteDao dao = new FavoriteDao(activity);
        dao.open();
        // The local row is stored before the server send starts, so it stays even if that send
        // fails.
        dao.insert(name, activity.address);
        dao.close();
        // The server copy is sent on its own executor; the screen closes without waiting.
        new SaveFavoriteTask(activity.app).executeOnExecutor(Executors.newSingleThreadExecutor(), new FavoriteBean("", name, activity.address));
        // RESULT_OK is set at once, whatever the server later answers.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** The app's alert for a name left empty; the screen stays as it is. */
    public static void showNameEmptyAlert(BaseActivity2 activity) {
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                activity.app.getString(R.string.login_success_name_empty_alert),
                activity.app.getString(R.string.understand), new CancelDialogListener());
    }
}
