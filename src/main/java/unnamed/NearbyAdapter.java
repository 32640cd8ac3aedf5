package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.NearbyResult;

import java.util.ArrayList;

/** Row of the nearby places list: the place's name and its address. */
public final class NearbyAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<NearbyResult> results;

    public NearbyAdapter(Context context, ArrayList<NearbyResult> results) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.results = results == null ? new ArrayList<NearbyResult>() : results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public NearbyResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; both texts are always set, so no old values remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_nearby, parent, false);
        NearbyResult result = results.get(position);
        TextView nameText = (TextView) view.findViewById(R.id.text_name);
        TextView addressText = (TextView) view.findViewById(R.id.text_address);
        // A place with an empty name shows its address as the name, so that line is never blank.
        nameText.setText(result.getName().length() > 0 ? result.getName() : result.getAddress());
        addressText.setText(result.getAddress());
        return view;
    }
}
