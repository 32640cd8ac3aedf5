package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.PartnerSalesItem;
import com.obtetec.gettaxi.discount.ActivityPointPartnerAdd;

import java.util.ArrayList;

/**
 * Rows of a partner's sale items: description, memo and points, with a mark on the selected row.
 */
public final class SaleItemAdapter extends RecyclerView.Adapter<SaleItemAdapter.ViewHolder> {
    public final ActivityPointPartnerAdd activity;
    /**
     * The adapter copies the given rows into its own list. Later changes to the caller's list only
     * show through addItems.
     */
    public final ArrayList<PartnerSalesItem.SaleItems> items = new ArrayList<>();
    /**
     * Index of the marked row. It starts at 0, so the first row is marked until a caller sets
     * another. Setting it does not redraw rows by itself.
     */
    public int selectedIndex;

    public SaleItemAdapter(ActivityPointPartnerAdd activity, ArrayList<PartnerSalesItem.SaleItems> items) {
        this.activity = activity;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list appends nothing but still triggers a full refresh.
     */
    public final void addItems(ArrayList<PartnerSalesItem.SaleItems> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent and false give the row the list's layout params without attaching it twice.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_partner_sale_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.descText = (TextView) itemView.findViewById(R.id.text_sale_desc);
        holder.memoText = (TextView) itemView.findViewById(R.id.text_sale_memo);
        holder.pointsText = (TextView) itemView.findViewById(R.id.text_sale_points);
        holder.selectedImage = (ImageView) itemView.findViewById(R.id.img_sale_selected);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PartnerSalesItem.SaleItems item = items.get(position);
        holder.descText.setText(item.getDesc());
        holder.memoText.setText(item.getMemo());
        holder.pointsText.setText(String.valueOf(item.getPoints()));
        // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows line up.
        holder.selectedImage.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView descText;
        public TextView memoText;
        public TextView pointsText;
        public ImageView selectedImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
