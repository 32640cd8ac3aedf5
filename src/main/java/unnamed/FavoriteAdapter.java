package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;

/** Row of the favorite places list of the address search: the favorite's name and address. */
public final class FavoriteAdapter extends BaseListAdapter<FavoriteBean, FavoriteAdapter.FavoriteHolder> {

    public FavoriteAdapter(Context context) {
        super(context);
    }

    public static final class FavoriteHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView addressText;

        public FavoriteHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.text_name);
            addressText = (TextView) view.findViewById(R.id.text_address);
        }
    }

    @NonNull
    @Override
    public FavoriteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context, not the parent's. attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new FavoriteHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteHolder holder, int position) {
        // position comes from RecyclerView and stays within the range of items.
        FavoriteBean favorite = items.get(position);
        holder.nameText.setText(favorite.getName());
        // A favorite without an address shows an empty line instead of failing on the null.
        holder.addressText.setText(favorite.getAddress() != null ? favorite.getAddress().getDisplay() : "");
    }
}
