package unnamed;

import android.view.View;

/**
 * The travel-help form's complete button: sends the feedback.
 */
public final class TravelHelpCompleteClickListener implements View.OnClickListener {
    public final TravelHelpFragment fragment;

    public TravelHelpCompleteClickListener(TravelHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // There is no check here; each tap calls submitFeedback again.
        fragment.submitFeedback();
    }
}
