package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obtetec.gettaxi.callcar.Rating;

/** Button of the feedback prompt after a rating: opens the server's link and closes the screen. */
public final class FeedbackLinkAction implements DialogInterface.OnClickListener {
    public final Rating rating;
    public final String link;

    public FeedbackLinkAction(Rating rating, String link) {
        this.rating = rating;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // If no app can open the link, the link is logged and the screen still closes.
            rating.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            CrashlyticsLogger.logMessages("link", link);
        }
        // This runs after both paths, so the screen closes whether or not the link opened.
        rating.finish();
    }
}
