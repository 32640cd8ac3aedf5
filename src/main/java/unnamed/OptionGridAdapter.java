package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid of choices for the add-tip page: tip amounts (mode 1) or car types (mode 2), each shown as
 * its text; the row at selectedPosition is drawn selected.
 */
public final class OptionGridAdapter extends RecyclerView.Adapter<OptionGridAdapter.OptionHolder> {
    public final Context context;
    public final ArrayList<Object> items;
    public final int mode;
    public int selectedPosition;

    public OptionGridAdapter(Context context, ArrayList<Object> items, int mode, int selectedPosition) {
        this.context = context;
        // A null list is shown as an empty grid.
        this.items = items != null ? items : new ArrayList<Object>();
        this.mode = mode;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public final OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp in pixels, with the fraction dropped by the cast: density 2.0 gives 24 px, 1.5
        // gives 18 and 1.33 gives 15.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(textView);
    }

    @Override
    public final void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        // Every item, a tip amount or a car type, is shown through String.valueOf; a null item
        // shows as "null".
        holder.textView.setText(String.valueOf(items.get(position)));
        // A selectedPosition outside the list, such as -1, draws no row selected. Setting the
        // field does not redraw; the caller must notify the adapter.
        holder.textView.setSelected(position == selectedPosition);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public OptionHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
