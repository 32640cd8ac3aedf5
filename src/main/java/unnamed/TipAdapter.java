package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

/**
 * The preset tip amounts offered after a trip; the chosen one is drawn selected.
 */
public final class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipHolder> {
    public final Context context;
    public final ArrayList<Integer> tips;
    /** Index of the chosen amount, or -1 when none (or a custom amount) is chosen. */
    public int selectedIndex = -1;

    public TipAdapter(Context context, ArrayList<Integer> tips) {
        this.context = context;
        this.tips = tips;
    }

    /**
     * Returns the boxed amount; a position outside the list throws.
     */
    public final Integer getItem(int position) {
        return tips.get(position);
    }

    @Override
    public final TipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tip, parent, false);
        return new TipHolder(view);
    }

    @Override
    public final void onBindViewHolder(TipHolder holder, int position) {
        // The @price placeholder becomes the plain integer, with no currency sign or digit
        // grouping.
        holder.amountText.setText(context.getString(R.string.rating_tip_amount).replace("@price", String.valueOf(tips.get(position))));
        // Both the row and its text carry the selected state, so a selector on either one can draw
        // the choice.
        holder.itemView.setSelected(position == selectedIndex);
        holder.amountText.setSelected(position == selectedIndex);
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows instead of failing.
        return tips == null ? 0 : tips.size();
    }

    public static final class TipHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;

        public TipHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.text_tip);
        }
    }
}
