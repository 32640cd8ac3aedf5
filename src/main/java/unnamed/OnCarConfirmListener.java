package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.bean.OnCarPromptBean;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.Executors;

/**
 * "Yes" on the on-car prompt: the rider is on the car. The answer is sent to the server and the
 * prompt's ask time stored, so the prompt is not asked again for this work.
 */
public final class OnCarConfirmListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;
    public final OnCarPromptBean bean;

    public OnCarConfirmListener(BaseActivity2 activity, OnCarPromptBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        answer(activity, bean.getKey1val());
        dialog.dismiss();
    }

    /**
     * Marks the prompt answered for the current work and uploads the answer.
     */
    public static void answer(BaseActivity2 activity, String value) {
        Work work = activity.app.currentWork;
        // Without a current work, nothing is marked, stored or sent.
        if (work == null) {
            return;
        }
        // The asked mark and the stored time come before the upload, which then runs on its own
        // thread.
        BaseActivity2.markOnCarAsked(activity);
        WorkDao workDao = new WorkDao(activity);
        workDao.open();
        // The ask time is stored in the database under the work id.
        workDao.updateOnCarAskTime(work.getWorkId(), work.getDispatchState().getOnCarAskTime());
        workDao.close();
        WorkStateUploadTask task = new WorkStateUploadTask(activity.app);
        // Each call makes a new single-thread executor for this one upload.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new WorkStateUploadTask.WorkStateParams[]{task.new WorkStateParams(work.getWorkId(), value)});
    }
}
