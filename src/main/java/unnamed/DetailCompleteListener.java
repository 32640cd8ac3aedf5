package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.favorite.FavoriteDetail;

import java.util.concurrent.Executors;

/**
 * The favorite detail's complete button: saves the edited name and the chosen address (or the
 * stored one), sends it to the server and closes with RESULT_OK. Without a name nothing is saved.
 */
public final class DetailCompleteListener implements View.OnClickListener {
    public final FavoriteDetail activity;

    public DetailCompleteListener(FavoriteDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String name = activity.nameView.getText().toString().trim();
        Address address = activity.address != null ? activity.address : activity.favoriteBean.getAddress();
        if (name.length() == 0 || address == null) {
            return;
        }
        FavoriteDao dao = new FavoriteDao(activity);
        dao.open();
        dao.update(activity.favoriteBean.getId(), name, address);
        dao.close();
        // The server copy is sent on its own executor; the screen closes without waiting.
        new FavoriteSaveTask(activity.app).executeOnExecutor(Executors.newSingleThreadExecutor(), new FavoriteBean(activity.favoriteBean.getId(), name, address));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
