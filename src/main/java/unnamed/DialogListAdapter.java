/*
 * RecyclerView adapter generic in a DIALOG type. It has setters for four kinds of click and
 * long-click listener, and a nested abstract DialogViewHolder mirrors those setters. Each listener
 * interface is typed by DIALOG and declares no methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogListAdapter<DIALOG> extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext()).inflate(0, parent, false);
        try {
            throw null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast needs every holder bound here to be a DialogViewHolder; any other holder type
        // raises ClassCastException.
        DialogViewHolder holder = (DialogViewHolder) viewHolder;
        // Each bind passes null to all four of the holder's listener setters before anything else.
        holder.setOnDialogClickListener(null);
        holder.setOnDialogViewClickListener(null);
        holder.setOnLongItemClickListener(null);
        holder.setOnDialogViewLongClickListener(null);
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

	/**
	 * Each adapter setter takes the listener interface of the same name, typed by the adapter's
	 * DIALOG.
	 */
	public void setOnDialogClickListener(OnDialogClickListener<DIALOG> dialog) {
	}
	
	public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> dialog) {
	}
	
	public void setOnDialogViewClickListener(OnDialogViewClickListener<DIALOG> dialog) {
	}
	
	public void setOnDialogViewLongClickListener(OnDialogViewLongClickListener<DIALOG> dialog) {
	}
	
//--- ABSTRACT CLASSES ------------------------------------------------------------------------------
    public abstract static class DialogViewHolder<DIALOG> extends BaseViewHolder<DIALOG> {

        /**
         * Passes the item view to BaseViewHolder and adds no state of its own.
         */
        public DialogViewHolder(View itemView) {
            super(itemView);
        }
		
		public void setOnDialogClickListener(OnDialogClickListener<DIALOG> dialog) {
		}

		/**
		 * Takes an OnDialogLongClickListener, the same type as the adapter's
		 * setOnDialogLongClickListener.
		 */
		public void setOnLongItemClickListener(OnDialogLongClickListener<DIALOG> dialog) {
		}
		
		public void setOnDialogViewClickListener(OnDialogViewClickListener<DIALOG> dialog) {
		}
		
		public void setOnDialogViewLongClickListener(OnDialogViewLongClickListener<DIALOG> dialog) {
		}
    }

	
//--- INTERFACES ------------------------------------------------------------------------------------
    public interface OnDialogClickListener<DIALOG> {
    }
	
	/**
	 * Like OnDialogClickListener above, this and the two interfaces below declare no methods.
	 */
	public interface OnDialogLongClickListener<DIALOG> {
	}
	
	public interface OnDialogViewClickListener<DIALOG> {
	}
	
	public interface OnDialogViewLongClickListener<DIALOG> {
	}
}
