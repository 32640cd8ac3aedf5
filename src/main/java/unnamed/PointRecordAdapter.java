/*
 * RecyclerView adapter for a list of point records. onCreateViewHolder inflates a row and caches
 * its five text views in a holder. onBindViewHolder then fills those views from the record at that
 * position, showing the memo line only when it holds real text. The context and items list come
 * from the base list adapter through the constructor.
 */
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

public final class PointRecordAdapter extends BaseListAdapter {
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointRecordViewHolder viewHolder = (PointRecordViewHolder)holder;
        // The cast requires every item in the list to be a PointRecord.
        PointRecord record = (PointRecord)this.items.get(position);
        TextView dateView = viewHolder.dateView;
        TextView memoView = viewHolder.memoView;
        dateView.setText(record.getDate());
        viewHolder.typeView.setText(record.getType());
        TextView quotaView = viewHolder.quotaView;
        // String.valueOf turns the quota into text first, because TextView.setText given an int
        // treats it as a string resource id.
        quotaView.setText(String.valueOf(record.getQuota()));
        viewHolder.titleView.setText(record.getTitle());
        // The memo is hidden when it is null, empty or the literal text "null". For example,
        // "null" gives GONE, while "bonus" gives VISIBLE with that text. The early return skips
        // the GONE below.
        if(record.getMemo() != null && record.getMemo().length() > 0 && !record.getMemo().equals("null")) {
            memoView.setVisibility(View.VISIBLE);
            memoView.setText(record.getMemo());
            return;
        }
        // Setting GONE explicitly matters because holders are recycled: a row that earlier showed
        // a memo would otherwise keep it visible with stale text.
        memoView.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // adding the view, since RecyclerView adds it itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_mpoint_record, parent, false);
        PointRecordViewHolder viewHolder = new PointRecordViewHolder(itemView);
        viewHolder.dateView = (TextView)itemView.findViewById(R.id.text_date);
        viewHolder.typeView = (TextView)itemView.findViewById(R.id.text_type);
        viewHolder.quotaView = (TextView)itemView.findViewById(R.id.text_quota);
        viewHolder.titleView = (TextView)itemView.findViewById(R.id.text_title);
        viewHolder.memoView = (TextView)itemView.findViewById(R.id.text_memo);
        TextView habitsView = (TextView)itemView.findViewById(R.id.text_habits);
        return viewHolder;
    }

    public PointRecordAdapter(Context context, ArrayList arrayList) {
        super(context, arrayList);
    }
    /**
     * The holder caches the row's text views so that binding avoids repeated findViewById lookups.
     * Its fields are assigned in onCreateViewHolder right after construction.
     */
    public final class PointRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView memoView;
        public TextView quotaView;
        public TextView titleView;
        public TextView typeView;
        public PointRecordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
