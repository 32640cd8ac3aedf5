package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the recent payments: date, time and amount on the first line, status and message on the
 * second.
 */
public final class RecordAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<PayRecord> records;

    public RecordAdapter(Context context, ArrayList<PayRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public PayRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order and do not stay with a record when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated only when no row is handed back for reuse.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // For amount 150 the first line ends "  $150"; the message follows the status after two
        // spaces only when it is neither null nor empty.
        PayRecord record = records.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                record.date + " " + record.time + "  $" + record.amount);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                record.status + (record.message == null || record.message.isEmpty() ? "" : "  " + record.message));
        return view;
    }
}
