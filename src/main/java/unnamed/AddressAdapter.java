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
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Row of the address history lists: the address (localised display first) and its detail, with a
 * button that deletes the entry after a confirmation.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    public final Context context;
    public final Context appContext;
    public ArrayList<AddressEntry<Address, String, String>> items;
    public TaxiApp app;

    public AddressAdapter(Context context) {
        this(context, new ArrayList<AddressEntry<Address, String, String>>(), null);
    }

    public AddressAdapter(Context context, ArrayList<AddressEntry<Address, String, String>> items, TaxiApp app) {
        this.context = context;
        // Falls back to the given context when getApplicationContext() returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        // app may stay null: the one-argument constructor passes null.
        this.items = items == null ? new ArrayList<AddressEntry<Address, String, String>>() : items;
        this.app = app;
    }

    public static final class AddressHolder extends RecyclerView.ViewHolder {
        public final TextView addressText;
        public final TextView detailText;
        public final View deleteButton;

        public AddressHolder(View view) {
            super(view);
            addressText = (TextView) view.findViewById(R.id.text_address);
            detailText = (TextView) view.findViewById(R.id.text_detail);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }

    public AddressEntry<Address, String, String> getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_address_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressEntry<Address, String, String> entry = items.get(position);
        Address address = entry.address;
        // The localised text is used only when it is non-null and non-empty. Otherwise the plain
        // display text is shown.
        String display = address.getLocaleDisplay() != null && address.getLocaleDisplay().length() > 0
                ? address.getLocaleDisplay() : address.getDisplay();
        holder.addressText.setText(display);
        String detail = address.getAddress();
        holder.detailText.setText(detail);
        // The detail line is hidden when it is empty or equals the shown text, so the same words
        // never appear twice in one row.
        holder.detailText.setVisibility(detail != null && detail.length() > 0 && !detail.equals(display) ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on every bind, so a recycled row deletes the entry it now shows,
        // not the one it showed before.
        holder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, entry));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
