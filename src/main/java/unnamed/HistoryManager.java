package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * The rows of the black list screen: past trips, or the blocked drivers, each with a button that
 * blocks or unblocks its driver through BlacklistToggleListener.
 */
public final class HistoryManager extends BaseListAdapter<History, HistoryManager.BlackListHolder> {
    /**
     * These fields are not set by the constructor. applyBlacklist reads taxiApp, so it must be set
     * before any button is pressed.
     */
    public TaxiApp taxiApp;
    public BlackListFragment fragment;
    /** True on the blocked drivers page, false on the trips page. */
    public boolean isBlackList;

    public HistoryManager(Context context, ArrayList<History> histories) {
        super(context, histories);
    }

    /**
     * Sends the driver's new state to the server: unblocked when wasBlack, else blocked. The list
     * shown is reloaded once the server answered.
     */
    public static void applyBlacklist(HistoryManager owner, History history, boolean wasBlack) {
        // Every call makes its own single-thread executor, so syncs from separate taps can run at
        // the same time. wasBlack flips the state: "0" unblocks and "1" blocks.
        new BlackDriverSyncTask(owner.taxiApp, new BooleanObserver(owner)).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new BlackDriverSyncTask.Params(history.getWorkId(), history.getDriver(), wasBlack ? "0" : "1", history.getPoint()));
    }

    @NonNull
    @Override
    public final BlackListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but left unattached, since the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_list, parent, false);
        return new BlackListHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull BlackListHolder holder, int position) {
        History history = this.items.get(position);
        holder.dateText.setText(history.getDate());
        holder.driverText.setText(history.getDriver());
        holder.addressText.setText(history.getOrigAddr());
        // The selected state shows the driver as blocked.
        holder.blackButton.setSelected(history.isBlackDriver());
        // A new listener is made on every bind, so a recycled row acts on the history it shows
        // now.
        holder.blackButton.setOnClickListener(new BlacklistToggleListener(this, history));
    }

    public static final class BlackListHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView driverText;
        public final TextView addressText;
        public final MtaxiButton blackButton;

        public BlackListHolder(@NonNull View itemView) {
            super(itemView);
            this.dateText = (TextView) itemView.findViewById(R.id.text_date);
            this.driverText = (TextView) itemView.findViewById(R.id.text_driver);
            this.addressText = (TextView) itemView.findViewById(R.id.text_address);
            this.blackButton = (MtaxiButton) itemView.findViewById(R.id.btn_black);
        }
    }
}
