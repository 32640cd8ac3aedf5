/*
 * Click handler that asks the user to confirm toggling the blacklist flag of the clicked ride's
 * driver. When the user accepts, it writes the opposite flag to every stored history row of that
 * driver. It then re-reads those rows and passes each one, plus the clicked entry, to
 * HistoryManager.applyBlacklist. The HistoryManager's context supplies both the dialog strings and
 * the database.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;

import java.util.ArrayList;

public final class BlacklistToggleListener implements View.OnClickListener {
    public final HistoryManager owner;
    public final History history;

    public BlacklistToggleListener(HistoryManager owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HistoryManager historyManager = this.owner;
        Context context = historyManager.context;
        History history = this.history;

        String title = context.getString(R.string.note);
        // The message depends on the current flag: an already blacklisted driver gets the unlock
        // text, and any other driver gets the blacklist text.
        String message = context.getString(history.isBlackDriver() ? R.string.menu_blacklist_msg_unlock : R.string.menu_blacklist_msg);
        String negativeText = context.getString(R.string.cancel);
        String positiveText = context.getString(R.string.ok);

        DismissClickListener dismissClickListener = new DismissClickListener();

        DialogInterface.OnClickListener dismissClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                HistoryDao historyDao = new HistoryDao(owner.context);
                historyDao.open();
                String driver = history.getDriver();
                // The stored value is the inverse of the in-memory flag, so a driver currently
                // blacklisted (true) is written as 0 and any other driver as 1.
                boolean isInBlack = !history.isBlackDriver();
                historyDao.updateBlackDriver(isInBlack ? 1 : 0, driver);
                // The rows are fetched after the update and before close, because the DAO must
                // still be open for the query.
                ArrayList<History> findByDriver = historyDao.findByDriver(history.getDriver());
                historyDao.close();
                // When no rows match the driver, only the clicked entry is passed to
                // applyBlacklist. Each call passes the clicked entry's own flag, not the flag of
                // the row being updated.
                if (findByDriver.size() != 0) {
                    for (History item : findByDriver) {
                        HistoryManager.applyBlacklist(owner, item, history.isBlackDriver());
                    }
                    HistoryManager.applyBlacklist(owner, history, history.isBlackDriver());
                } else {
                    HistoryManager.applyBlacklist(owner, history, history.isBlackDriver());
                }
                dialog.dismiss();
            }
        };

        DialogHelper.showDialogForResult(context, title, message, negativeText, dismissClickListener, positiveText, dismissClickListener2);
    }
}
