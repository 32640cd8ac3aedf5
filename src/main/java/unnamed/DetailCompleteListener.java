package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.favorite.FavoriteDetail;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The favorite detail's complete button: saves the edited name and the chosen address (or the
 * stored one), sends them to the server and closes with RESULT_OK. Without a name it asks for one
 * and saves nothing.
 */
public final class DetailCompleteListener implements View.OnClickListener {
    public final FavoriteDetail activity;

    public DetailCompleteListener(FavoriteDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The name is trimmed, so a name of only spaces counts as missing.
        String name = activity.nameView.getText().toString().trim();
        // Without a newly chosen address the stored one is kept.
        Address address = activity.address != null ? activity.address : activity.favoriteBean.getAddress();
        if (name.length() == 0) {
            ConfirmCompleteListener.showNameEmptyAlert(activity);
            return;
        }
        FavoriteDao dao = new FavoriteDao(activity);
        // The local row is updated before the server calls start.
        dao.open();
        dao.update(activity.favoriteBean.getId(), name, address);
        dao.close();
        // The server keeps places by name: the old one is deleted, then the edited one stored, in
        // that order on one executor. The screen closes without waiting.
        ExecutorService server = Executors.newSingleThreadExecutor();
        // This task gets the old bean, so the old name is the one deleted.
        new FavoriteSaveTask(activity.app).executeOnExecutor(server, activity.favoriteBean);
        new SaveFavoriteTask(activity.app).executeOnExecutor(server, new FavoriteBean(activity.favoriteBean.getId(), name, address));
        // RESULT_OK is set before finish so the caller sees it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
