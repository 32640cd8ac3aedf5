package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.favorite.FavoriteNewConfirm;

import java.util.concurrent.Executors;

/**
 * Complete button of the new favorite screen. Home (target 1) and company (target 2) are saved at
 * once under their fixed names, on the phone and at the server; any other favorite goes on to the
 * confirm screen to be named (request 0). Without a chosen address the tap does nothing.
 */
public final class NewCompleteListener implements View.OnClickListener {
    public final FavoriteNew activity;

    public NewCompleteListener(FavoriteNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no address picked yet there is nothing to save.
        if (activity.address == null) {
            return;
        }
        if (activity.target == 1 || activity.target == 2) {
            // The same fixed labels that FavoriteBean.getFavoriteHome and getFavoriteCompany look up.
            String name = activity.target == 1 ? "\u4f4f\u5bb6" : "\u516c\u53f8";
            // An existing home or company entry is updated by its id, so a second one is not
            // added.
            FavoriteBean current = activity.target == 1 ? FavoriteBean.getFavoriteHome(activity)
                    : FavoriteBean.getFavoriteCompany(activity);
            FavoriteDao dao = new FavoriteDao(activity);
            dao.open();
            if (current != null) {
                dao.update(current.getId(), name, activity.address);
            } else {
                dao.insert(name, activity.address);
            }
            // The local save is done before the server upload starts; nothing waits for the
            // upload.
            dao.close();
            new SaveFavoriteTask(activity.app).executeOnExecutor(Executors.newSingleThreadExecutor(), new FavoriteBean("", name, activity.address));
            // RESULT_OK tells the list screen that a favorite was saved.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, FavoriteNewConfirm.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", activity.address);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
