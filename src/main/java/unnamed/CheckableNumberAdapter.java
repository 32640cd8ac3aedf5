/*
 * List adapter that shows each item map's "title" and "text" entries with a checkbox. Checkbox
 * state lives in a static position-to-boolean map shared by all instances. getView reuses row
 * views through a ViewHolder tag, and each click flips the stored flag for its row. The
 * constructor sets none of the items, inflater or checkedStates fields, so they must be set before
 * the list draws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.energyworldlmited.save.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CheckableNumberAdapter extends ArrayAdapter {
    public ArrayList items;
    public LayoutInflater inflater;
    /**
     * Scratch fields overwritten on each getView call; they hold the views of the row being bound,
     * not of any fixed row.
     */
    public TextView nameView;
    public TextView numberView;
    public CheckBox okBox;
    /**
     * Every shown position needs an entry; a missing one throws when unboxed in getView or in the
     * click handler.
     */
    public static HashMap<Integer, Boolean> checkedStates;

    public CheckableNumberAdapter(Context context, int numlist, List objects) {
        super(context, numlist, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null){

            convertView = inflater.inflate(R.layout.numlist, null);
            ViewHolder holder = new ViewHolder();

            nameView=(TextView)convertView.findViewById(R.id.numname);
            numberView=(TextView)convertView.findViewById(R.id.num);
            okBox=(CheckBox)convertView.findViewById(R.id.ImOk);

            holder.nameView = nameView;
            holder.numberView = numberView;
            holder.checkBox = okBox;
            convertView.setTag(holder);

        }else {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            nameView=holder.nameView;
            numberView=holder.numberView;
            okBox=holder.checkBox;

        }

        nameView.setText((CharSequence) ((HashMap) items.get(position)).get("title"));
        numberView.setText((CharSequence)((HashMap)items.get(position)).get("text"));
        // A new listener replaces the one left from the recycled row, so a click toggles the row's
        // current position.
        okBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a stored true becomes false. The checkbox already toggled itself on the
                // click, so the map follows it.
                if (checkedStates.get(position) == true) {
                    checkedStates.put(position, false);
                    CheckableNumberAdapter.checkedStates = checkedStates;
                } else {
                    checkedStates.put(position, true);
                    CheckableNumberAdapter.checkedStates = checkedStates;
                }
            }
        } );
        // Sets the box from the map after the listener swap; setChecked does not trigger onClick.
        okBox.setChecked(checkedStates.get(position));

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return (HashMap) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    public final class ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public CheckBox checkBox;
    }
}
