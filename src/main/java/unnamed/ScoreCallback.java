/*
 * Handles async results in one of two ways, chosen by kind. For kind 0 the result is an Integer
 * for a BookingFragment. For any other kind it is a score string for a MenuTravelDetail screen,
 * which is shown and stored in the History table.
 */
package unnamed;

import android.content.ContentValues;

import com.obtetec.gettaxi.menu.MenuTravelDetail;

public final class ScoreCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public ScoreCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                // The progress dialog is dismissed before any checks, so it closes even for a null
                // or negative result.
                DialogHelper.dismissProgressDialog();
                // Only a value of 0 or more marks the fragment as waiting on signing.
                if (num == null || num.intValue() <= -1) {
                    return;
                }
                BookingFragment bookingFragment = (BookingFragment) this.target;
                bookingFragment.signingPending = true;
                return;
            default:
                String score = (String) obj;
                MenuTravelDetail menuTravelDetail = (MenuTravelDetail) this.target;
                // Scores shorter than three characters are ignored. Longer ones are cut to three,
                // so "4.56" becomes "4.5".
                if (score.length() >= 3) {
                    score = score.substring(0, 3);
                    menuTravelDetail.scoreText.setText(score);
                    BaseDao historyDao = new HistoryDao(menuTravelDetail);
                    historyDao.open();
                    String workId = menuTravelDetail.history.getWorkId();
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("score", score);
                        // Updates the History rows whose workId matches this trip; a failed update
                        // is swallowed, so close still runs.
                        historyDao.db.update("History", contentValues, "workId=?", new String[]{workId});
                    } catch (Exception unused) {
                    }
                    historyDao.close();
                    return;
                }
                return;
        }
    }
}
