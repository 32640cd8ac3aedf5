/*
 * Shows a grid of choices for a booking, either tip amounts or car types, with a title and message
 * taken from the fragment arguments. onCreateView inflates the layout, binds the views and wires
 * back, complete and item-click listeners that each hold this fragment. It then reads the mode
 * from the arguments to choose the list source and the column count for the shared
 * OptionGridAdapter. The fields it fills (mode, tip, selectedIndex, tipList, adapter) stay on the
 * instance for those listeners to read.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public class AddTipFragment extends BaseTaxiFragment {
    public MtaxiButton backButton;
    public MtaxiButton completeButton;
    public ClickableRecyclerView recyclerView;
    public TextView titleView;
    public TextView messageView;
    public OptionGridAdapter adapter;
    public View rootView;
    public String title;
    public String message;
    public SelectionListener selectionListener;

    public int mode; // 1: tip list, 2: car type list
    public int tip;
    public int selectedIndex;
    public ArrayList<Object> tipStrings;
    public ArrayList<Integer> tipList;

    public interface SelectionListener {
        void onSelected(int index);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_booking_add_tip, container, false);
        
        backButton = (MtaxiButton) rootView.findViewById(R.id.btn_back);
        completeButton = (MtaxiButton) rootView.findViewById(R.id.btn_complete);
        recyclerView = (ClickableRecyclerView) rootView.findViewById(R.id.recycler);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        messageView = (TextView) rootView.findViewById(R.id.text_msg);

        backButton.setOnClickListener(new BackClickListener(this));
        completeButton.setOnClickListener(new BookingAddClickListener(this));
        recyclerView.setOnItemClickListener(new ItemClickListener2(this));

        // The arguments must be set before the view is created; the keys read here are "mode",
        // "title", "msg", "tip" and "selectedIndex".
        Bundle args = getArguments();
        mode = args.getInt("mode");
        title = args.getString("title");
        message = args.getString("msg");
        tip = args.getInt("tip");
        // Falls back to the first item when no selection was passed.
        selectedIndex = args.getInt("selectedIndex", 0);

        // Any mode other than 1 or 2 leaves the adapter null and the recycler without a layout
        // manager or adapter.
        switch (mode) {
            case 1:
                args.getString("tipSelectedItem");
                tipStrings = (ArrayList<Object>) args.getSerializable("tipStringList");
                
                // When display strings are given they are shown and the numeric tipList is kept
                // for lookup; otherwise the raw tipList values are shown and the tipList field
                // stays null.
                if (tipStrings != null) {
                    tipList = (ArrayList<Integer>) args.getSerializable("tipList");
                    adapter = new OptionGridAdapter(activity, tipStrings, mode, selectedIndex);
                } else {
                    ArrayList<Object> tipValues = (ArrayList<Object>) args.getSerializable("tipList");
                    adapter = new OptionGridAdapter(activity, tipValues, mode, selectedIndex);
                }
                
                // Tips use two columns.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                recyclerView.setAdapter(adapter);
                break;
                
            case 2:
                args.getString("carTypeSelectedItem");
                ArrayList<Object> carTypeList = (ArrayList<Object>) args.getSerializable("bookingCarTypeList");
                
                adapter = new OptionGridAdapter(activity, carTypeList, mode, selectedIndex);
                // Car types use three columns, unlike the two used for tips.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                recyclerView.setAdapter(adapter);
                break;
        }

        titleView.setText(title);
        messageView.setText(message);

        return rootView;
    }
}
