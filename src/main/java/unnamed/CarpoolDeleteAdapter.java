package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

/**
 * The carpool riders of a signing, one phone number per row, each with a delete button that hands
 * its row to the delete listener.
 */
public final class CarpoolDeleteAdapter extends BaseListAdapter<String, CarpoolDeleteAdapter.ViewHolder> {
    public ClickableRecyclerView.ItemClickListener deleteListener;

    public CarpoolDeleteAdapter(Context context, ArrayList<String> riders) {
        super(context, riders);
    }

    /**
     * May be set or replaced after binding, because taps read the field only when they happen.
     */
    public final void setDeleteListener(ClickableRecyclerView.ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_carpool_delete, parent, false);
        ViewHolder holder = new ViewHolder(row);
        holder.phoneText = (TextView) row.findViewById(R.id.text_rider_tel);
        holder.deleteButton = row.findViewById(R.id.btn_delete);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.phoneText.setText(items.get(position));
        // Each bind sets a new listener, replacing the one left from the row's previous item.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so rows shifted by an earlier
                // delete report their current index.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or not yet laid out; the tap is
                // dropped.
                if (deleteListener != null && current != RecyclerView.NO_POSITION) {
                    deleteListener.onItemClick(view, current);
                }
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView phoneText;
        public View deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
