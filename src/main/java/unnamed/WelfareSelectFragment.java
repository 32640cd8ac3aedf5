/*
 * Shows the welfares available for a call-car request and marks the one passed in as selected.
 * onCreateView inflates the list, registers a WelfareItemClickListener, and reads the selected
 * welfare, dispatch flag, address and condition from the arguments. Only in dispatch mode does it
 * take the call-car screen's welfare list, sort it with WelfareComparator and attach a
 * WelfareAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.Welfare;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class WelfareSelectFragment extends BaseTaxiFragment {
    public View rootView;
    public boolean dispatchCallCar = false;
    public Address address1;
    public Condition condition;
    public ArrayList<Welfare> welfares;
    public Welfare selectedWelfare;
    public ClickableRecyclerView welfareList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_pay_select_welfare, container, false);
        this.welfareList = this.rootView.findViewById(R.id.recycler_welfare);
        this.welfareList.setOnItemClickListener(new WelfareItemClickListener(this));
        Bundle arguments = this.getArguments();
        // getArguments must not be null here; a missing selectedWelfare key just leaves
        // selectedWelfare null.
        this.selectedWelfare = (Welfare)arguments.getSerializable("selectedWelfare");
        this.dispatchCallCar = arguments.getBoolean("isDispatchCallCar", false);
        String defaultId = "";
        // Without a non-null address argument, the fragment falls back to the current location
        // from LocationUtils with an empty name.
        if (arguments.containsKey("address") && arguments.getSerializable("address") != null) {
            this.address1 = (Address)arguments.getSerializable("address");
        } else {
            LatLng latLng = LocationUtils.getCurrentLatLng();
            this.address1 = new Address("", latLng);
        }

        // When this key is absent, condition keeps its previous value, which starts as null.
        if (arguments.containsKey("selectedCondition")) {
            this.condition = (Condition)arguments.getSerializable("selectedCondition");
        }

        // Outside dispatch mode welfares is not touched here and no adapter is set.
        if (this.dispatchCallCar) {
            ArrayList<Welfare> availableWelfares = CallCarActivity.getCurrentWelfareList();
            if (availableWelfares != null && availableWelfares.size() > 0) {
                this.welfares = availableWelfares;
                // Sorts the call-car screen's list in place, so every other reader of that list
                // sees the new order too.
                Collections.sort(this.welfares, new WelfareComparator(this));
            }

            ArrayList<Welfare> list = this.welfares;
            this.welfares = list;
            // Stays null when the call-car screen has no welfares, and then no adapter is set and
            // the list stays empty.
            if (list != null) {
                BaseActivity2 activity = this.activity;
                Welfare selected = this.selectedWelfare;
                // With no selected welfare, the adapter receives defaultId as its selected id.
                String selectedId = selected != null ? selected.getId() : defaultId;
                WelfareAdapter adapter = new WelfareAdapter(activity, list);
                // The adapter's activity and selected id are set after construction and before
                // setAdapter, so the first bind already sees them.
                adapter.activity = activity;
                adapter.selectedId = selectedId;
                this.welfareList.setAdapter(adapter);
            }
        }

        return this.rootView;
    }
}
