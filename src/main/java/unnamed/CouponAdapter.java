/*
 * Binds a list of pay coupons to RecyclerView rows. Each row shows the coupon text, an expiry line
 * built from a string resource, and a selection icon for the coupon whose code matches
 * selectedCouponCode. Coupons that fail any of three availability checks are dimmed. The list and
 * its lock come from BaseListAdapter, and setCoupons replaces the list contents under that lock
 * before asking for a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCouponBean;

import java.util.ArrayList;

public final class CouponAdapter extends BaseListAdapter<PayCouponBean, RecyclerView.ViewHolder> {
    /** The coupon drawn with the selected icon; "" when the list only shows coupons. */
    public String selectedCouponCode = "";
    /** Set by the coupon list tab, which shows its own empty text when the list has no rows. */
    public boolean showEmpty;

    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView couponText;
        public TextView expiryText;
        public ImageView selectedIcon;
        public LinearLayout couponLayout;

        public CouponViewHolder(View view) {
            super(view);
        }
    }

    public CouponAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    /**
     * Shows the given coupons in place of the current ones; the adapter keeps its own list, so
     * passing that same list changes nothing.
     */
    public final void setCoupons(ArrayList<PayCouponBean> coupons) {
        // Clearing the adapter's own list before copying from it would leave it empty, so that
        // case only triggers a refresh.
        if (coupons == items) {
            notifyDataSetChanged();
            return;
        }
        // Holding the lock keeps the clear and the copy together, so other code synchronizing on
        // the same lock never sees a half-replaced list.
        synchronized (lock) {
            items.clear();
            items.addAll(coupons);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String str;

        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        PayCouponBean item = items.get(position);
        viewHolder.couponText.setText(item.getS_txt());
        TextView textView = viewHolder.expiryText;
        // An empty expiry date gives an empty line; otherwise the @date placeholder in the
        // resource text is replaced by the date exactly as stored.
        if ("".equals(item.getEdate())) {
            str = "";
        } else {
            str = context.getString(R.string.coupon_time_limit).replace("@date", item.getEdate());
        }
        textView.setText(str);
        // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows lay
        // out the same way.
        viewHolder.selectedIcon.setVisibility(selectedCouponCode.equals(item.getCoupon()) ? View.VISIBLE : View.INVISIBLE);
        // A coupon is fully opaque only when the region, busy and condition checks all pass; a
        // single failing check dims it to 20 percent.
        viewHolder.couponLayout.setAlpha((item.isRegionEnable() && item.isBusyEnable() && item.isConditionEnable()) ? 1.0f : 0.2f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_coupon, parent, false);
        CouponViewHolder couponViewHolder = new CouponViewHolder(view);
        couponViewHolder.couponText = view.findViewById(R.id.text_coupon);
        couponViewHolder.expiryText = view.findViewById(R.id.text_expiry_date);
        couponViewHolder.selectedIcon = view.findViewById(R.id.img_selected);
        couponViewHolder.couponLayout = view.findViewById(R.id.layout_coupon);
        return couponViewHolder;
    }
}
