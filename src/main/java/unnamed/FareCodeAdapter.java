/*
 * List adapter that shows SigningFareCode items, one row each. onCreateViewHolder inflates the row
 * layout and caches its two text views in the holder. onBindViewHolder reads the item at the
 * position and fills those views: the name shows, and the code is set on a second view that is
 * then hidden.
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
import com.obtetec.gettaxi.bean.SigningFareCode;

public final class FareCodeAdapter extends BaseListAdapter {

    public FareCodeTask dataSource;
    public FareCodeListCallback dataCallback;

    public final class FareCodeViewHolder extends RecyclerView.ViewHolder  {
        public TextView nameView;
        public TextView memoView;

        public FareCodeViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FareCodeViewHolder viewHolder = (FareCodeViewHolder) holder;
        // Every entry in items must be a SigningFareCode, or this cast throws ClassCastException.
        SigningFareCode fareCode = (SigningFareCode) items.get(position);
        viewHolder.nameView.setText(fareCode.getName());
        viewHolder.memoView.setText(fareCode.getCode());
        // The code text is still set, but the view is GONE and takes no space, so each row shows
        // only the name.
        viewHolder.memoView.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View type_listview = LayoutInflater.from(context).inflate(R.layout.item_sigining_fare_code, parent, false);
        FareCodeViewHolder viewHolder = new FareCodeViewHolder(type_listview);
        viewHolder.nameView = type_listview.findViewById(R.id.text_fare_code);
        viewHolder.memoView = type_listview.findViewById(R.id.text_signing_memo);
        return viewHolder;
    }


    public FareCodeAdapter(Context context) {
        super(context);
    }

}
