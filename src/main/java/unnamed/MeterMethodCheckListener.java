package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** Shows the "enable no-meter" option of the signing form only while meter pricing is checked. */
public final class MeterMethodCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SigningEditFragment fragment;

    public MeterMethodCheckListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // GONE rather than INVISIBLE, so the rows below move up while meter pricing is unchecked.
        fragment.layoutNoneMeter.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
