/*
 * String list adapter that shows one row per entry, with a check image visible only on the row
 * whose position equals selectIndex.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.energyworldlmited.save.R;

public final class SelectableArrayAdapter extends ArrayAdapter<String> {

    /**
     * getView reads this field and list rather than what the constructor passes to super, so both
     * must be set before rows are drawn.
     */
    public Context context;
    public String[] list;
    public int selectIndex;

    public SelectableArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, (String[]) objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)   {
        // Recycled rows skip inflation, but text and marker are still reset on every call so old
        // values never linger.
        if( convertView == null )  {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_select_array, parent, false);
        }
        ((TextView)convertView.findViewById(R.id.text_name)).setText(this.list[position]);
        ((ImageView)convertView.findViewById(R.id.img_selected)).setVisibility( position == this.selectIndex? View.VISIBLE:View.INVISIBLE);

        return convertView;
    }
}
