/*
 * Handles the result of submitting a travel note. It always closes the progress dialog first. On
 * true it saves the note's rating fields to the local history and shows a confirmation; on false
 * it shows a no-response dialog.
 */
package unnamed;

import com.energyworldlmited.save.R;

public final class NoteSubmitCallback implements ResultCallback5 {
    public final TravelHelpFragment host;
    public final int requestId;

    public NoteSubmitCallback(TravelHelpFragment host, int requestId) {
        this.host = host;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Object obj) {
        DialogHelper.dismissProgressDialog();
        // obj must be a Boolean, and its value picks the branch.
        boolean b = ((Boolean) obj).booleanValue();
        if (b) {
            HistoryDao dao = new HistoryDao(host.activity);
            // open and close bracket the single updateRating call, which stores requestId together
            // with the fragment's current text and selections.
            dao.open();
            String workId = host.history.getWorkId();
            String advice = host.adviceInput.getText().toString();
            String adviceType = host.typeAdapter.selectedValue;
            String recallType = host.recallAdapter.selectedValue;
            // Recall type "2" is a reply by e-mail, stored as the e-mail agreement.
            boolean emailAgree = "2".equals(recallType);
            dao.updateRating(requestId, workId, advice, adviceType, recallType, emailAgree);
            dao.close();
            TravelHelpFragment.showSendConfirm(host);
        } else {
            DialogHelper.showDialogForResult(host.activity, host.app.getString(R.string.note), host.app.getString(R.string.no_resp), host.app.getString(R.string.ok), new DismissOnClickListener());
        }
    }
}
