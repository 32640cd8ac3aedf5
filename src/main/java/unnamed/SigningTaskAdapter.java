/*
 * Recycler adapter that shows each signing task's name as one row; the base class supplies the
 * context and the items list.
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
import com.obtetec.gettaxi.bean.SigningTask;

public final class SigningTaskAdapter extends BaseListAdapter<SigningTask, RecyclerView.ViewHolder> {

    public SigningTaskAdapter(Context context) {
        super(context);
    }

    public final class SigningTaskViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SigningTaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SigningTaskViewHolder holder = new SigningTaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_signing_amount_limit, parent, false));
        // The text view is looked up once here and cached in the holder, so binding needs no
        // repeated findViewById calls.
        holder.nameView = (TextView) holder.itemView.findViewById(R.id.text_signing_amount_limit);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SigningTaskViewHolder,
        // whatever the view type.
        SigningTaskViewHolder holder = (SigningTaskViewHolder) viewHolder;
        SigningTask task = items.get(position);
        holder.nameView.setText(task.getName());
    }

}
