/*
 * RecyclerView adapter that shows each Address as a single TextView row inflated from
 * item_booking_car_type. It relies on the parent's getItem, selectedPosition and context. Every
 * row is capped at maxEms, and the selected row is marked selected and colored differently from
 * the others.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

public final class AddressListAdapter extends CallCarSwitchHost {
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public AddressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The width cap in ems applied to every row on bind; it defaults to 4.
     */
    public int maxEms = 4;

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        // The parent bind runs first, so the text, selection and color set here override anything
        // it sets.
        super.onBindViewHolder(addressViewHolder, i);
        Address address = (Address) getItem(i);
        ((TextView) addressViewHolder.itemView).setMaxEms(this.maxEms);
        ((TextView) addressViewHolder.itemView).setText(address.getName());
        // Selection and color both test selectedPosition. The selected row uses text_btn when the
        // appTypeNew string equals "173" and Light_Red otherwise; other rows use text_comment.
        addressViewHolder.itemView.setSelected(i == this.selectedPosition);
        ((TextView) addressViewHolder.itemView).setTextColor(i == this.selectedPosition ? this.context.getString(R.string.appTypeNew).equals("173") ? this.context.getResources().getColor(R.color.text_btn) : this.context.getResources().getColor(R.color.Light_Red) : this.context.getResources().getColor(R.color.text_comment));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated root must be a TextView, because onBindViewHolder casts itemView to one.
        return new AddressViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.item_booking_car_type, viewGroup, false));
    }
}
