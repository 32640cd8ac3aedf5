/*
 * Asks for confirmation before hiding the current trip from history. On OK it marks the trip's
 * History rows with isHide = 1 in the local database and closes the detail screen; cancel only
 * closes the dialog.
 */
package com.obtetec.gettaxi.menu;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.HistoryDao;

public final class DeleteHistoryClickListener implements View.OnClickListener {

    public final MenuTravelDetail detail;

    public DeleteHistoryClickListener(MenuTravelDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showDialogForResult(detail,
                detail.app.getString(R.string.note),
                detail.app.getString(R.string.menu_history_delete_msg),
                detail.app.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // A fresh dao is opened for each confirmation and closed again below.
                        HistoryDao historyDao = new HistoryDao(detail);
                        historyDao.open();

                        String workId = detail.history.getWorkId();
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("isHide", 1);
                            // Rows are flagged rather than deleted, matched by workId. An
                            // exception here is ignored, and the dao is still closed and the
                            // activity finished.
                            historyDao.database.update("History", cv, "workId=?", new String[]{workId});
                        } catch (Exception ex) {
                            ;
                        }
                        historyDao.close();
                        detail.finish();
                    }
                },
                detail.app.getString(R.string.cancel),
                new DeleteDialogDismissListener()
        );
    }
}
