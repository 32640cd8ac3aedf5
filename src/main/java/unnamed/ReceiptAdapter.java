/*
 * Binds receipt entries to rows of a RecyclerView, each row showing the receipt number in a
 * localized template and an image loaded with Glide. onCreateViewHolder looks up the text and
 * image views once, and onBindViewHolder fills them from the pair at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

public final class ReceiptAdapter extends BaseListAdapter<StringPair2, RecyclerView.ViewHolder> {
    /**
     * Must be assigned before the first bind; the constructor does not set it.
     */
    public BaseActivity2 activity;

    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public TextView receiptText;
        public ImageView receiptImage;

        public ReceiptViewHolder(View view) {
            super(view);
        }
    }

    public ReceiptAdapter(Context context, ArrayList<StringPair2> arrayList) {
        super(context, arrayList);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder) viewHolder;
        StringPair2 stringPair2 = (StringPair2) this.items.get(i);
        TextView textView = receiptViewHolder.receiptText;
        ImageView imageView = receiptViewHolder.receiptImage;
        // Every "@receiptNo" in the template is replaced by the pair's first value. For example,
        // "No. @receiptNo" with "0042" becomes "No. 0042".
        String string = this.context.getString(R.string.call_case_receipt_number);
        String strC = stringPair2.first;
        String strD = stringPair2.second;
        textView.setText(string.replace("@receiptNo", strC));
        BaseActivity2 baseActivity2 = this.activity;
        // Glide is skipped once the activity is destroyed, leaving the row's previous image in
        // place.
        if (!baseActivity2.isDestroyed()) {
            // Null or empty URLs clear the image view and any pending load for it.
            if (!(strD == null || strD.length() <= 0)) {
                com.bumptech.glide.Glide.with(baseActivity2).load(strD).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(baseActivity2).clear(imageView);
                imageView.setImageDrawable(null);
            }
        }
        // A fresh click listener is attached on every bind, so it always refers to the current
        // pair.
        imageView.setOnClickListener(new BillImageClickListener(this, stringPair2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Row views are looked up here once, so binding needs no findViewById calls.
        View viewInflate = LayoutUtils.inflateLayout(viewGroup, R.layout.item_callcase_bill, viewGroup, false);
        ReceiptViewHolder receiptViewHolder = new ReceiptViewHolder(viewInflate);
        receiptViewHolder.receiptText = (TextView) viewInflate.findViewById(R.id.text_receipt);
        receiptViewHolder.receiptImage = (ImageView) viewInflate.findViewById(R.id.img_receipt);
        return receiptViewHolder;
    }
}
