/*
 * Shows a list of negotiation messages in a RecyclerView. Each row fills five text lines by
 * replacing placeholders in string resources with fields from the message bean. The price gets
 * thousands separators, and a row is dimmed when either of its addresses is disabled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

import java.util.ArrayList;

public final class NegoAdapter extends BaseListAdapter<PpeNegoMsgBean, RecyclerView.ViewHolder> {
    public NegoAdapter(Context context2, ArrayList<PpeNegoMsgBean> arrayList) {
        super(context2, arrayList);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_nego, viewGroup, false);
        // The view lookups are cached on the holder here, so binding only sets text and alpha and
        // never searches the layout again.
        NegoViewHolder negoViewHolder = new NegoViewHolder(inflate);
        negoViewHolder.layout = (LinearLayout) inflate.findViewById(R.id.layout_nego);
        negoViewHolder.pathText = (TextView) inflate.findViewById(R.id.text_path);
        negoViewHolder.priceText = (TextView) inflate.findViewById(R.id.text_price);
        negoViewHolder.noText = (TextView) inflate.findViewById(R.id.text_no);
        negoViewHolder.commentText = (TextView) inflate.findViewById(R.id.text_comment);
        negoViewHolder.drvCommentText = (TextView) inflate.findViewById(R.id.text_drv_comment);
        return negoViewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NegoViewHolder negoViewHolder = (NegoViewHolder) viewHolder;
        PpeNegoMsgBean ppeNegoMsgBean = (PpeNegoMsgBean) this.items.get(i);
        // A row fades to 40% opacity if either the pick-up or the drop-off address is disabled,
        // and stays fully opaque only when both are enabled.
        negoViewHolder.layout.setAlpha((ppeNegoMsgBean.isOnAddressDisable() || ppeNegoMsgBean.isOffAddressDisable()) ? 0.4f : 1.0f);
        TextView textView = negoViewHolder.pathText;
        Context context2 = this.context;
        // Replacing "@start" and then "@end" assumes the template holds those literal tokens; a
        // missing token leaves the template unchanged at that spot.
        textView.setText(context2.getString(R.string.esigning_bill_select_nego_path).replace("@start", ppeNegoMsgBean.getOn_addr()).replace("@end", ppeNegoMsgBean.getOf_addr()));
        TextView textView2 = negoViewHolder.priceText;
        String string = context2.getString(R.string.esigning_bill_select_nego_price);
        String price = ppeNegoMsgBean.getPrice();
        StringBuilder sb = new StringBuilder(price.replace("\\s+", ""));
        // Insert thousands separators from the right
        int length = price.length() - 3;
        while (length > 0) {
            sb.insert(length, ",");
            length -= 3;
        }
        textView2.setText(string.replace("@price", sb.toString()));
        // The no, comment and driver comment lines follow the same pattern: load the template,
        // then replace one placeholder with a bean field.
        negoViewHolder.noText.setText(context2.getString(R.string.esigning_bill_select_nego_no).replace("@no", ppeNegoMsgBean.getPpe_comid()));
        negoViewHolder.commentText.setText(context2.getString(R.string.esigning_bill_select_nego_comment).replace("@comment", ppeNegoMsgBean.getNego_memo()));
        negoViewHolder.drvCommentText.setText(context2.getString(R.string.esigning_bill_select_nego_drv_comment).replace("@comment", ppeNegoMsgBean.getDrv_memo()));
    }

    /**
     * Plain holder whose fields are filled once, in onCreateViewHolder.
     */
    public final class NegoViewHolder extends RecyclerView.ViewHolder {
        public TextView commentText;
        public TextView drvCommentText;
        public LinearLayout layout;
        public TextView noText;
        public TextView pathText;
        public TextView priceText;

        public NegoViewHolder(View view) {
            super(view);
        }
    }
}
