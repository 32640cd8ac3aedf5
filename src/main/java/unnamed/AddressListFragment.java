/*
 * Shows a list of delivery addresses built from the current account's orders and marks the one
 * whose id came in the fragment arguments. onCreateView reads the credentials and that id, starts
 * a load, and attaches an adapter wrapped around the shared addresses list. Each load
 * (loadAddresses, also run on every resume) queries orders with the account, password and the
 * "delivery" type. The result goes to callback, which turns each order into an address, appends it
 * to that same list and pushes the list back to the adapter. callback uses adapter, so it depends
 * on onCreateView having assigned it.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.gettaxi.callcase.data.CallCaseOrder;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

public class AddressListFragment extends BaseTaxiFragment {
    public String account;
    public CallCaseAddressAdapter adapter;
    public String addressId;
    public String password;
    public View rootView;
    public ClickableRecyclerView recyclerView;
    public CallCaseAddress selectedAddress;
    public final ArrayList<CallCaseAddress> addresses = new ArrayList<>();
    public final ResultCallback5<ArrayList<CallCaseOrder>> callback = new ResultCallback5<ArrayList<CallCaseOrder>>() {
        @Override
        public final void onResult(ArrayList<CallCaseOrder> orders) {
            AddressListFragment.this.adapter.clear();
            // A null or empty result leaves the adapter cleared and the list untouched.
            if (orders == null || orders.size() <= 0) {
                return;
            }
            // This is the field list the adapter was built around, not a fresh one.
            ArrayList addresses = AddressListFragment.this.addresses;
            Iterator<CallCaseOrder> it = orders.iterator();
            while (it.hasNext()) {
                CallCaseOrder next = it.next();
                // The address id is the order id with "delivery" appended, e.g. order id 42 gives
                // "42delivery"; the rest is copied from the order's deliver fields.
                addresses.add(new CallCaseAddress(next.getId() + "delivery", next.getDeliverCompany(), next.getDeliverContact(), next.getDeliverAddress(), next.getDeliverPhone(), next.getDeliverExtension(), next.getDeliverCellphone()));
            }
            AddressListFragment.this.adapter.setItems(addresses);
        }
    };

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_booking_state, viewGroup, false);
        this.rootView = inflate;
        ClickableRecyclerView clickableRecyclerView = (ClickableRecyclerView) inflate.findViewById(R.id.recyclerView);
        this.recyclerView = clickableRecyclerView;
        clickableRecyclerView.setOnItemClickListener(new CallCaseClickListener(this));
        BaseBundle arguments = getArguments();
        // Missing keys fall back to the empty string.
        this.account = arguments.getString("userAccount", "");
        this.password = arguments.getString("userPassword", "");
        arguments.getString("userExtension", "");
        this.addressId = arguments.getString("callCaseAddressId", "");
        // The load starts before the adapter is created below.
        loadAddresses();
        ArrayList<CallCaseAddress> addresses = this.addresses;
        // Always true, because the field is final and initialised at declaration.
        if (addresses != null) {
            CallCaseAddressAdapter callCaseAddressAdapter = new CallCaseAddressAdapter(this.activity, addresses);
            this.adapter = callCaseAddressAdapter;
            this.recyclerView.setAdapter(callCaseAddressAdapter);
            // The id from the arguments marks which address the adapter treats as selected.
            callCaseAddressAdapter.selectedId = this.addressId;
            callCaseAddressAdapter.notifyDataSetChanged();
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // On first display this runs after the load already started in onCreateView.
        loadAddresses();
    }

    public final void loadAddresses() {
        // Every call creates its own new single-thread executor for the loader.
        new CallCaseOrderLoader(this.callback).executeOnExecutor(Executors.newSingleThreadExecutor(), new CallCaseOrderLoader.Query(this.account, this.password, "delivery"));
    }
}
