/*
 * RecyclerView adapter that lists PaySigningBean entries. Each row shows the company name, with
 * the department in parentheses when present, and a signing-number line built from a string
 * template. A check icon appears on the row whose signing number equals selectedSigningNo. The
 * items and context come from BaseListAdapter; onCreateViewHolder inflates the row layout and
 * caches its three views in SigningViewHolder for onBindViewHolder to fill.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PaySigningBean;

import java.util.ArrayList;

public final class SigningListAdapter extends BaseListAdapter<PaySigningBean, RecyclerView.ViewHolder> {
    public String selectedSigningNo;

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SigningViewHolder holder = (SigningViewHolder) viewHolder;
        PaySigningBean bean = SigningListAdapter.this.items.get(i);
        StringBuilder builder = new StringBuilder();
        builder.append(bean.getCompanyName());
        // For example, company "ABC" with department "Sales" shows "ABC(Sales)", while an empty
        // department shows just "ABC".
        if (bean.getDepartment().length() > 0) {
            builder.append("(" + bean.getDepartment() + ")");
        }
        holder.companyNameView.setText(builder.toString());
        // The template's @no placeholder is replaced with the bean's signing number.
        holder.signingNoView.setText(SigningListAdapter.this.context.getString(R.string.esigning_bill_select_signing_no).replace("@no", bean.getSigningNo()));
        // INVISIBLE keeps the icon's space in every row, and a null selectedSigningNo makes equals
        // false, so no row is marked.
        holder.selectedIcon.setVisibility(bean.getSigningNo().equals(SigningListAdapter.this.selectedSigningNo) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(SigningListAdapter.this.context).inflate(R.layout.item_signing, viewGroup, false);
        SigningViewHolder holder = new SigningViewHolder(view);
        holder.companyNameView = (TextView) view.findViewById(R.id.text_signing);
        holder.signingNoView = (TextView) view.findViewById(R.id.text_no);
        holder.selectedIcon = (ImageView) view.findViewById(R.id.img_selected);
        return holder;
    }

    /**
     * This constructor leaves selectedSigningNo null, so no row shows the icon.
     */
    public SigningListAdapter(Context context, ArrayList<PaySigningBean> arrayList) {
        super(context, arrayList);
    }

    public SigningListAdapter(Context context, ArrayList<PaySigningBean> arrayList, String selectedSigningNo) {
        super(context, arrayList);
        this.selectedSigningNo = selectedSigningNo;
    }

    /**
     * Its three view fields are filled by onCreateViewHolder right after construction and are read
     * in onBindViewHolder.
     */
    public final class SigningViewHolder extends RecyclerView.ViewHolder {
        public TextView companyNameView;
        public TextView signingNoView;
        public ImageView selectedIcon;

        public SigningViewHolder(View view) {
            super(view);
        }
    }
}
