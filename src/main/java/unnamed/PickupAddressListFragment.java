/*
 * Fragment listing pickup addresses. It reads login credentials and the selected address id from
 * its arguments, binds an adapter over the addresses list, and loads call-case orders in the
 * background. A load runs on creation and again on each resume. The load callback clears the
 * adapter and refills addresses with one pickup entry per order, so the list mirrors the latest
 * load.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.gettaxi.callcase.data.CallCaseOrder;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class PickupAddressListFragment extends BaseTaxiFragment
{
    /**
     * 从bundle中取得选取的地址id
     */
    public String callCaseAddressId;
    public CallCaseAddressAdapter adapter;
    /**
     * 存储CallCaseOrder资料，转换成本类专用的类CallCaseAddress
     */
    public final ArrayList<CallCaseAddress> addresses = new ArrayList<>();
    /**
     * 登录用的帐号，从bundle中取得
     */
    public String userAccount;
    /**
     * 登录用的密码，从bundle中取得
     */
    public String userPassword;
    public ClickableRecyclerView recyclerView;
    public View rootView;
    /**
     * 选取的项目资料
     */
    public CallCaseAddress selectedAddress;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_booking_state, container, false);
        recyclerView = (ClickableRecyclerView) rootView.findViewById(R.id.recyclerView);
        // Item taps go to AddressItemClickListener, which is given this fragment.
        recyclerView.setOnItemClickListener(new AddressItemClickListener(this));

        // region 传送进来的参数
        Bundle arguments = getArguments();
        userAccount = arguments.getString("userAccount", "");
        userPassword = arguments.getString("userPassword", "");
        arguments.getString("userExtension", "");
        callCaseAddressId = arguments.getString("callCaseAddressId", "");
        // endregion

        loadAddresses();

        // The adapter is bound right after the load has started; the load's results arrive later
        // through loadCallback.
        if (addresses != null)
        {
            adapter = new CallCaseAddressAdapter(activity, addresses);
            recyclerView.setAdapter(adapter);
            // Sets the adapter's selected id from the callCaseAddressId argument, then redraws the
            // list.
            adapter.selectedId = callCaseAddressId;
            adapter.notifyDataSetChanged();
        }

        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Each resume starts another load, and its callback replaces the list contents.
        loadAddresses();
    }

    /**
     * 载入地址和电话
     */
    public final void loadAddresses()
    {
        // Each call runs one loader on a new single-thread executor, querying with the stored
        // account and password and the "pickup" type.
        new CallCaseOrderLoader(this.loadCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new CallCaseOrderLoader.Query(userAccount, userPassword, "pickup"));
    }

    /**
     * 载入完成的处理
     */
    public final ResultCallback5<ArrayList<CallCaseOrder>> loadCallback = new ResultCallback5<ArrayList<CallCaseOrder>>()
    {
        @Override
        public final void onResult(ArrayList<CallCaseOrder> array)
        {
            // Clears the adapter, whose list is addresses, so each load replaces the list.
            adapter.clear();
            // The adapter is only refilled when at least one order comes back; an empty or null
            // result leaves the list cleared.
            if (array != null && array.size() > 0)
            {
                for (CallCaseOrder callCaseOrder : array)
                {
                    // The entry id appends "Pickup" to the order id, so order id 12 becomes
                    // "12Pickup". Only the order's pickup fields are copied.
                    addresses.add(new CallCaseAddress(callCaseOrder.getId() + "Pickup", callCaseOrder.getPickupCompany(),
                            callCaseOrder.getPickupContact(), callCaseOrder.getPickupAddress(), callCaseOrder.getPickupPhone(), callCaseOrder.getPickupExtension(), callCaseOrder.getPickupCellphone()));
                }

                adapter.setItems(addresses);
            }
        }
    };
}
