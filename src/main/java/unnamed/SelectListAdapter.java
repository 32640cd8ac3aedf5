/*
 * Binds a list of LabeledValue items to checkboxes in a RecyclerView and checks the one whose key
 * equals selectedValue. Each row shows the item's value as text and is dimmed and disabled when
 * the item is not enabled. A row gets an OptionCheckListener only when the list is editable, and
 * rows are built from the item_select_list_checkbox layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public final class SelectListAdapter extends BaseListAdapter {
    public String selectedValue;
    public final boolean readOnly;
    public final String key;

    public SelectListAdapter(Context context, String key, ArrayList<LabeledValue> items, String selectedValue, boolean readOnly) {
        super(context, items);
        this.selectedValue = selectedValue;
        this.key = key;
        this.readOnly = readOnly;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBoxViewHolder viewHolder = (CheckBoxViewHolder)holder;
        LabeledValue item = (LabeledValue)this.items.get(position);
        viewHolder.checkBox.setText(item.value);
        CheckBox alphaBox = viewHolder.checkBox;
        float alpha;
        // Items that are not enabled are drawn dimmed at 60% opacity.
        if (item.enabled) {
            alpha = (float)1;
        } else {
            alpha = (float)0.6;
        }

        alphaBox.setAlpha(alpha);
        // The listener is removed before setChecked so that a recycled holder's old listener does
        // not fire for this item's state.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // selectedValue must not be null here, or equals throws; items whose key differs are left
        // unchecked.
        viewHolder.checkBox.setChecked(this.selectedValue.equals(item.key));
        CheckBox targetBox = viewHolder.checkBox;
        boolean isReadOnly = this.readOnly;
        boolean enabled = true;
        // The box is enabled only when the list is editable and the item is enabled; true XOR
        // readOnly is just !readOnly.
        if ((isReadOnly ^ enabled) && item.enabled) {
            enabled = true;
        } else {
            enabled = false;
        }

        targetBox.setEnabled(enabled);
        // The params are flex params only under a FlexboxLayoutManager; there the checkbox grows
        // with factor 2 to share leftover row space.
        if (viewHolder.checkBox.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            targetBox = viewHolder.checkBox;
            Object layoutParams = targetBox.getLayoutParams();
            FlexboxLayoutManager.LayoutParams flexParams = (FlexboxLayoutManager.LayoutParams)layoutParams;
            flexParams.setFlexGrow(2f);
        }

        // Read-only lists keep no listener, since it was cleared above.
        if(!readOnly) {
            viewHolder.checkBox.setOnCheckedChangeListener(new OptionCheckListener(this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayout(parent, R.layout.item_select_list_checkbox, parent, false);
        CheckBoxViewHolder viewHolder = new CheckBoxViewHolder(view);
        // The inflated row must contain a view with this id; otherwise checkBox is null and
        // binding fails.
        viewHolder.checkBox = (CheckBox)view.findViewById(com.appsflyer.R.id.checkbox);
        return (RecyclerView.ViewHolder)viewHolder;
    }

    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckBoxViewHolder(View view) {
            super(view);
        }
    }
}
