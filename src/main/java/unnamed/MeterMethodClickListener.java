package unnamed;

import android.view.View;

/**
 * Meter pricing chosen on the signing form: the negotiated fare is dropped and the meter branch of
 * applyNegoSelection sets the checkboxes, task and quota rows, as a tap on the fixed method does.
 */
public final class MeterMethodClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public MeterMethodClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every tap reapplies the meter state, even when meter pricing was already chosen.
     */
    @Override
    public final void onClick(View view) {
        fragment.applyNegoSelection(null, false);
    }
}
