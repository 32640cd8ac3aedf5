/*
 * Handles the delete button on the favorite detail screen by asking for confirmation first. On OK
 * it removes the favorite's row from the local "favorite" table, starts FavoriteSaveTask with the
 * same bean and closes the screen with RESULT_OK. Cancel only dismisses the dialog.
 */
package com.obtetec.gettaxi.favorite;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.CrashlyticsLogger;
import unnamed.DialogHelper;
import unnamed.FavoriteDao;
import unnamed.FavoriteSaveTask;

public final class DeleteFavoriteListener implements View.OnClickListener {

    public final FavoriteDetail detail;

    public DeleteFavoriteListener(FavoriteDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        String title = detail.app.getString(R.string.favorite_delete_confirm);
        String message = detail.app.getString(R.string.favorite_delete_hint);
        // The cancel label is paired with CancelDialogListener and the ok label with the delete
        // handler below, so nothing is deleted until the user picks OK.
        DialogHelper.showDialogForResult(detail, title, message,
                detail.app.getString(R.string.cancel),
                new CancelDialogListener(),
                detail.app.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        FavoriteDao dao = new FavoriteDao(detail);
                        dao.open();
                        String id = detail.favoriteBean.getId();
                        // A failed delete is reported through CrashlyticsLogger but not rethrown,
                        // so the DAO is still closed and the screen still finishes.
                        try {
                            dao.db.delete("favorite", "id=?", new String[] {id});
                        } catch (Exception exception) {
                            CrashlyticsLogger.logDefault();
                        }
                        dao.close();

                        FavoriteSaveTask task = new FavoriteSaveTask(detail.app);
                        task.executeOnExecutor(Executors.newSingleThreadExecutor(), detail.favoriteBean);

                        // The result is set before finish so that it reaches the calling activity.
                        detail.setResult(Activity.RESULT_OK);
                        detail.finish();
                    }
                });
    }
}
