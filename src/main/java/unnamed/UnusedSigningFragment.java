package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.QRSigningItem;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

/**
 * The enabled tab of the signing list: the signing items not used yet ("unusedList"); a tap hands
 * the item to the listener.
 */
public class UnusedSigningFragment extends BaseTaxiFragment {
    public ClickableRecyclerView recyclerView;
    public SigningListListener listener;
    /**
     * Starts as an empty list so the adapter and tap checks work when no "unusedList" argument is
     * given.
     */
    public ArrayList<QRSigningItem> items = new ArrayList<>();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_unused_signing, container, false);
        recyclerView = (ClickableRecyclerView) view.findViewById(R.id.recycler);
        Bundle arguments = getArguments();
        // Only a non-null list replaces the default. A missing argument leaves the list empty.
        if (arguments != null && arguments.getSerializable("unusedList") != null) {
            items = (ArrayList<QRSigningItem>) arguments.getSerializable("unusedList");
        }
        // The adapter reads the items field itself, so a list assigned later shows only after the
        // adapter is notified.
        recyclerView.setAdapter(new ItemAdapter());
        recyclerView.setOnItemClickListener(new ClickableRecyclerView.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The bounds check drops taps reported without a position (-1) or past the list
                // end. Without a listener, taps do nothing.
                if (listener != null && position >= 0 && position < items.size()) {
                    listener.onSigningSelected(items.get(position));
                }
            }
        });
        attachTouchListener(view);
        return view;
    }

    /** One row per item: its task name and company name. */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unused_signing, parent, false);
            Holder holder = new Holder(row);
            // Views are looked up once per holder, not on every bind.
            holder.taskNameText = (TextView) row.findViewById(R.id.text_task_name);
            holder.companyText = (TextView) row.findViewById(R.id.text_ppe_name);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Position stays below getItemCount, which is items.size().
            QRSigningItem item = items.get(position);
            holder.taskNameText.setText(item.getTaskName());
            holder.companyText.setText(item.getPpeName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public TextView taskNameText;
            public TextView companyText;

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
