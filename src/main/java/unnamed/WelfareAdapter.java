/*
 * RecyclerView adapter for a list of Welfare entries built on the item_pay row layout. Each row
 * shows the entry's name with a selected or unselected mark at its end. An icon is loaded through
 * Glide when the entry has a URL. activity and selectedId are not set by the constructor and must
 * both be assigned before any row is bound.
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
import com.obtetec.gettaxi.bean.Welfare;

import java.util.ArrayList;

public final class WelfareAdapter extends BaseListAdapter {
    public BaseActivity2 activity;
    /**
     * Compared with each entry's id during binding, so it must be non-null. Exactly the rows whose
     * id equals it show the selected mark.
     */
    public String selectedId;

    public final class WelfareViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;

        public WelfareViewHolder(View v) {
            super(v);
        }
    }

    public WelfareAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override // unnamed.BaseListAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WelfareViewHolder welfareViewHolder = (WelfareViewHolder) holder;
        BaseActivity2 baseActivity = activity;
        Welfare welfare = (Welfare) items.get(i);
        // The mark goes in the right-hand compound drawable slot; left, top and bottom are set to
        // null.
        welfareViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) (selectedId.equals(welfare.getId()) ? baseActivity.getResources().getDrawable(R.drawable.ic_mark_selected) : baseActivity.getResources().getDrawable(R.drawable.ic_mark_unselected)), (Drawable) null);
        // An icon load starts only for a non-null, non-empty URL. Otherwise no load is requested
        // for this row.
        if (!(welfare.getUrl() == null || welfare.getUrl().length() <= 0)) {
            Glide.with(baseActivity)
                    .load(welfare.getUrl())
                    .into(welfareViewHolder.iconView);
        }
        welfareViewHolder.nameText.setText(welfare.getName());
    }

    @Override // unnamed.BaseListAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder is built from the item_pay layout, whatever view type is passed.
        View inflate = LayoutUtils.inflateLayout(viewGroup, R.layout.item_pay, viewGroup, false);
        WelfareViewHolder welfareViewHolder = new WelfareViewHolder(inflate);
        // Both child views are looked up once per holder and kept on it, so binding does not
        // search the view tree again.
        welfareViewHolder.nameText = (TextView) inflate.findViewById(R.id.text_paymethod);
        welfareViewHolder.iconView = (ImageView) inflate.findViewById(R.id.img_pay);
        return welfareViewHolder;
    }
}
