package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;

/**
 * The booking form's choice of date type (e.g. a flight's arrival time or a set time), shown as
 * selectable labels like the address options.
 */
public final class DateTypeAdapter extends CallCarSwitchHost<String> {

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The base binds first, so the text, selection and colour set below take effect after it.
        super.onBindViewHolder(viewHolder, i);
        // The cast needs item_booking_car_type to have a TextView as its root.
        TextView textView = (TextView) viewHolder.itemView;
        textView.setText(getItem(i));
        textView.setSelected(i == this.selectedPosition);
        // The selected label is light red; every other label gets the comment colour.
        textView.setTextColor(i == this.selectedPosition
                ? this.context.getResources().getColor(R.color.Light_Red)
                : this.context.getResources().getColor(R.color.text_comment));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This reuses the address list's holder, since the row is only a label like the address
        // options.
        return new AddressListAdapter.AddressViewHolder(
                LayoutUtils.inflateLayout(viewGroup, R.layout.item_booking_car_type, viewGroup, false));
    }
}
