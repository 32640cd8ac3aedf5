package unnamed;

import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.ActivityShareWid;

import java.util.concurrent.Executors;

/**
 * The link row under the shared trip's QR: the member joins the trip's sharing at the server
 * (ShareWidJoinTask), then the link goes to the apps that send it, under the login's safe-ride
 * subject. A join that the server refuses, or that gets no answer, is shown as failed.
 */
public final class ShareLinkClickListener implements View.OnClickListener {
    public final ActivityShareWid activity;

    public ShareLinkClickListener(ActivityShareWid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareWidJoinTask task = new ShareWidJoinTask(activity.app, status -> {
            if (activity.isFinishing()) {
                return;
            }
            if ("OK".equals(status)) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
                activity.startActivity(Intent.createChooser(send, activity.app.loginInfo.safeRideSubject));
            } else {
                DialogHelper.showAlert(activity, activity.getString(R.string.note), activity.getString(R.string.share_wid_join_fail),
                        activity.getString(R.string.understand), null);
            }
        });
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), task.new JoinParams(activity.wid));
    }
}
