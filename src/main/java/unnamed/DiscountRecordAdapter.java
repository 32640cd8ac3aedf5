package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PointRecord;

import java.util.ArrayList;

/**
 * Rows of discount or ticket records ("DISCOUNT_TYPE_DISCOUNT" or "DISCOUNT_TYPE_TICKET") for one
 * tab of the discount records; on the usable tab the ticket whose id is selectedId is drawn
 * selected.
 */
public final class DiscountRecordAdapter extends BaseListAdapter<PointRecord, DiscountRecordAdapter.RecordHolder> {
    public final int tab;
    public final String recordType;
    public String selectedId;

    public DiscountRecordAdapter(Context context, ArrayList<PointRecord> records, int tab, String recordType, String selectedId) {
        super(context, records);
        this.tab = tab;
        this.recordType = recordType;
        // Null is stored as empty, so the selection check can call length() without a null test.
        this.selectedId = selectedId != null ? selectedId : "";
    }

    /**
     * Null records are skipped, because binding a null record would throw on its first getter.
     */
    public final void addRecord(PointRecord record) {
        if (record != null) {
            add(record);
        }
    }

    @NonNull
    @Override
    public final RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mpoint_record, parent, false);
        return new RecordHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        PointRecord record = items.get(position);
        holder.dateView.setText(record.getDate());
        holder.typeView.setText(record.getType());
        // The quota is turned into text, so setText never takes a number as a resource id.
        holder.quotaView.setText(String.valueOf(record.getQuota()));
        holder.titleView.setText(record.getTitle());
        String memo = record.getMemo();
        // The memo row is hidden for null, for empty text and for the literal text "null".
        if (memo != null && memo.length() > 0 && !memo.equals("null")) {
            holder.memoView.setVisibility(View.VISIBLE);
            holder.memoView.setText(memo);
        } else {
            // Both branches set visibility because holders are recycled; a row without a memo must
            // not keep the previous row's memo.
            holder.memoView.setVisibility(View.GONE);
        }
        // Only ticket rows on the usable tab can be selected. An empty selectedId selects nothing,
        // even a record whose ticket id is empty.
        boolean selected = tab == 0 && "DISCOUNT_TYPE_TICKET".equals(recordType)
                && selectedId.length() > 0 && selectedId.equals(record.getTicketId());
        // This is set on every bind, so a recycled holder drops an earlier selection.
        holder.itemView.setSelected(selected);
    }

    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView typeView;
        public final TextView quotaView;
        public final TextView titleView;
        public final TextView memoView;

        public RecordHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.text_date);
            typeView = itemView.findViewById(R.id.text_type);
            quotaView = itemView.findViewById(R.id.text_quota);
            titleView = itemView.findViewById(R.id.text_title);
            memoView = itemView.findViewById(R.id.text_memo);
        }
    }
}
