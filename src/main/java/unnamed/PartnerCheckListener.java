package unnamed;

import android.widget.Button;
import android.widget.RadioGroup;

/**
 * Enables the partner choice's confirm button once a partner is checked.
 */
public final class PartnerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Button button;

    public PartnerCheckListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 means no button is checked, which dims and disables the confirm button.
        boolean checked = checkedId != -1;
        button.setEnabled(checked);
        button.setAlpha(checked ? 1.0f : 0.3f);
    }
}
