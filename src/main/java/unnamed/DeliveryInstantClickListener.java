package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

/**
 * "Instant" in the time sheet: the order is for now rather than a chosen date.
 */
public final class DeliveryInstantClickListener implements View.OnClickListener {
    /**
     * The type is Object so that one listener serves both fragments; the constructors only allow
     * those two.
     */
    public final Object host;

    public DeliveryInstantClickListener(CallCaseFragment fragment) {
        this.host = fragment;
    }

    public DeliveryInstantClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.host instanceof CallCaseFragment) {
            CallCaseFragment fragment = (CallCaseFragment) this.host;
            // The shown text is also the stored choice, so it comes from the string resource.
            fragment.selectedTime = fragment.app.getString(R.string.call_case_instant);
            fragment.timeEdit.setText(fragment.selectedTime);
            // The options are refreshed after the text so they match the new choice.
            CallCaseFragment.refreshTimeOptions(fragment);
        } else if (this.host instanceof BookingFragment) {
            BookingFragment fragment = (BookingFragment) this.host;
            // The mode is literal text, not a resource, so it is the same in every locale.
            fragment.timeMode = "即時";
            fragment.updateTimeTypeIcons();
        }
    }
}
