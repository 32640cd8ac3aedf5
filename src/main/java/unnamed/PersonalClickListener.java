package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Opens the member's profile page.
 */
public final class PersonalClickListener implements View.OnClickListener {
    public final TWDDActivity activity;

    public PersonalClickListener(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The page opens without extra data; both arguments are null.
        activity.goToPage(Page.PAGE_PROFILE, null, null);
    }
}
