package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Test accounts only (the button is hidden for others): shows the raw fare estimate answer kept
 * by the screen, or its error.
 */
public final class TestClickListener implements View.OnClickListener {
    public final TWDDActivity activity;

    public TestClickListener(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String detail = activity.getFareDetailJson();
        // An empty fare answer means the estimate failed, so the stored error is shown in its
        // place.
        String text = detail.length() > 0 ? detail : activity.getFareError();
        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), text, activity.getString(R.string.ok), null);
    }
}
