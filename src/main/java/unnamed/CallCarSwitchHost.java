package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of options of which at most one is selected (-1 for none). Tapping a row selects it and
 * tells the listener; a subclass makes and fills the rows and shows the selected one.
 */
public abstract class CallCarSwitchHost<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    public interface OnSelectListener {
        void onItemSelected(int position);
    }

    public Context context;
    public int selectedPosition = -1;
    public OnSelectListener onSelectListener;

    protected CallCarSwitchHost() {
        // Rows count as the same item only when they are the same instance (==), not equal copies.
        // Contents are compared with equals, so T needs a meaningful equals or every change
        // redraws.
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem == newItem;
            }

            @Override
            @android.annotation.SuppressLint("DiffUtilEquals")
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // context stays null until the adapter is attached to a RecyclerView.
        this.context = recyclerView.getContext();
    }

    public final void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** Selects a row and tells the listener, also when the row was already selected. */
    public final void selectPosition(int position) {
        setSelectedPosition(position);
        if (onSelectListener != null) {
            onSelectListener.onItemSelected(position);
        }
    }

    /** Changes the selection without telling the listener. */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound, so both the previously and the newly selected rows redraw. Any int
        // is accepted, and -1 clears the selection.
        notifyDataSetChanged();
    }

    /**
     * This is the same as setSelectedPosition; the listener is not told.
     */
    public final void setSelection(int position) {
        setSelectedPosition(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // A subclass that overrides this must call super, or its rows stop reacting to taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind time, because rows can
                // move after binding. NO_POSITION while a row is removed or pending is ignored.
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    selectPosition(current);
                }
            }
        });
    }
}
