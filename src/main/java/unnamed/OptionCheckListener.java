package unnamed;

import android.widget.CompoundButton;

/**
 * A check box of a single-choice option list: checking it makes its option the selected one (the
 * list redraws so only that box stays checked); unchecking the selected one clears the choice.
 */
public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectListAdapter adapter;
    public final LabeledValue item;

    public OptionCheckListener(SelectListAdapter adapter, LabeledValue item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            adapter.selectedValue = item.key;
        } else if (item.key != null && item.key.equals(adapter.selectedValue)) {
            adapter.selectedValue = "";
        }
        // Posted, so the redraw runs after this check change has finished rather than inside it.
        button.post(adapter::notifyDataSetChanged);
    }
}
