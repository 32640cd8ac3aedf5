/*
 * Builds the photo list screen. onCreateView inflates the layout, wires the back button to
 * FragmentBackClickListener and reads the Signbill list from the fragment arguments. Only when
 * that list has entries does it attach a FragmentHost adapter, with this fragment set as the
 * adapter's listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingOrderDetail;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public class BookingPhotoListFragment  extends BaseTaxiFragment {

    public ArrayList<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill> signbills = new ArrayList<>();
    public ClickableRecyclerView photoListView;

    public View rootView;
    public MtaxiButton backButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_booking_photo_list, container, false);
        backButton = (MtaxiButton) rootView.findViewById(R.id.btn_back);
        photoListView = (ClickableRecyclerView) rootView.findViewById(R.id.order_photo_list_recyclerView);

        backButton.setOnClickListener(new FragmentBackClickListener(this));

        // getArguments() must be non-null here. A missing or empty Signbill entry leaves the
        // recycler view without an adapter, and signbills may then be null.
        signbills = (ArrayList<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill>) getArguments().getSerializable("Signbill");
        if(signbills != null && signbills.size() > 0) {
            FragmentHost orderPhotoListAdapter = new FragmentHost(activity, signbills);
            orderPhotoListAdapter.listener = this;
            photoListView.setAdapter(orderPhotoListAdapter);
        }
        return rootView;
    }

}
