/*
 * A RecyclerView adapter over the list held by BaseListAdapter. Each row inflates item_pay, loads
 * the offset's icon with Glide and puts a selected or unselected mark to the right of its name.
 * selectedId is set in the constructor or through setSelectedOffset, and each bind compares it
 * with the row's id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.Offset;

import java.util.ArrayList;

/**
 * Lists the offsets of an area and marks the one whose id equals selectedId.
 */
public final class OffsetAdapter extends BaseListAdapter<Offset, RecyclerView.ViewHolder> {
    /**
     * The constructor and the setter both turn null into "", so the equals call at bind time never
     * runs on null.
     */
    public String selectedId;

    public static final class OffsetViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;

        public OffsetViewHolder(View v) {
            super(v);
        }
    }

    public OffsetAdapter(Context context, ArrayList<Offset> offsets, String selectedId) {
        super(context, offsets);
        this.selectedId = selectedId != null ? selectedId : "";
    }

    /**
     * This method does not redraw any rows. A row shows the new mark only the next time it is
     * bound.
     */
    public final void setSelectedOffset(String id) {
        this.selectedId = id != null ? id : "";
    }

    public final Offset getOffset(int position) {
        // Returns null instead of throwing when the list is null or the index is outside the list.
        // For example, position -1, or position 3 in a list of 3 items, returns null.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OffsetViewHolder offsetViewHolder = (OffsetViewHolder) holder;
        Offset offset = items.get(i);
        // The mark is chosen by exact id equality. An offset with a null id never matches, because
        // equals(null) is false.
        Drawable mark = context.getResources().getDrawable(selectedId.equals(offset.getId()) ? R.drawable.ic_mark_selected : R.drawable.ic_mark_unselected);
        // The mark is placed in the right-hand slot beside the name text, and the left, top and
        // bottom slots are cleared.
        offsetViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null);
        // A null or empty URL skips the Glide load, so no request is made for an offset without an
        // icon.
        if (offset.getUrl() != null && offset.getUrl().length() > 0) {
            Glide.with(context).load(offset.getUrl()).into(offsetViewHolder.iconView);
        }
        offsetViewHolder.nameText.setText(offset.getName());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows reuse item_pay, so the name is read from text_paymethod and the icon from img_pay.
        View inflate = LayoutUtils.inflateLayout(viewGroup, R.layout.item_pay, viewGroup, false);
        OffsetViewHolder offsetViewHolder = new OffsetViewHolder(inflate);
        offsetViewHolder.nameText = (TextView) inflate.findViewById(R.id.text_paymethod);
        offsetViewHolder.iconView = (ImageView) inflate.findViewById(R.id.img_pay);
        return offsetViewHolder;
    }
}
