/*
 * Shows a notice that a booking cannot be made now, with buttons to close, call a taxi, call a
 * prepaid taxi or book for a later time. onCreateView inflates the layout and wires each button to
 * a listener that holds this fragment. It then starts a background fetch whose list result
 * replaces the app's address drafts, and reads the route points and messages from the arguments.
 * buildArguments packs the points, the second draft's business and condition, and the driver
 * message into a bundle for a follow-up booking.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class BookingNotAllowedFragment extends BaseTaxiFragment {
    public MtaxiButton btnClose;
    public LinearLayout btnCallTaxi, btnCallPrepayTaxi, btnBooking30;

    public View rootView;
    public String drvMsg;
    public TextView textMsg;
    public CallPhoneHelper cHelper;
    public ArrayList<Address> points;
    /** The booking form that opened this notice; it books again for a later time. */
    public NotAllowListener listener;

    /**
     * Runs when the fetch started in onCreateView finishes. It closes the waiting dialog, and a
     * null list leaves the existing drafts as they were.
     */
    public final ResultCallback5 listCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object obj) {
            ArrayList arrayList = (ArrayList) obj;
            DialogHelper.dismissProgressDialog();
            if (arrayList != null) {
                app.addressDrafts = arrayList;
            }
        }
    };

    /**
     * Reads index 1 of both points and addressDrafts, so each must hold at least two entries or
     * get throws IndexOutOfBoundsException. Index 0 of points is the pickup and index 1 the
     * destination.
     */
    public static Bundle buildArguments(BookingNotAllowedFragment fragment) {
        Bundle args = new Bundle();
        // The bundle always describes a non-coupon request with pay 0, whatever the earlier
        // booking used.
        args.putBoolean("isCouponCallCar", false);
        args.putSerializable("currentAddress", fragment.points.get(0));
        args.putSerializable("currentDestination", fragment.points.get(1));
        args.putString("business", fragment.app.addressDrafts.get(1).business);
        args.putString("condition", fragment.app.addressDrafts.get(1).condition);
        args.putInt("pay", 0);
        args.putString("disp_msg", fragment.drvMsg);
        return args;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_booking_not_allow, container, false);

        btnClose = (MtaxiButton) rootView.findViewById(R.id.btn_close);
        btnCallTaxi = rootView.findViewById(R.id.btn_call_taxi);
        btnCallPrepayTaxi = rootView.findViewById(R.id.btn_call_prepay_taxi);
        btnBooking30 = rootView.findViewById(R.id.btn_booking_after_30);
        textMsg = rootView.findViewById(R.id.text_msg);

        btnClose.setOnClickListener(new CloseClickListener(this));
        btnCallTaxi.setOnClickListener(new CallTaxiClickListener(this));
        btnCallPrepayTaxi.setOnClickListener(new CallPrepayTaxiClickListener(this));
        btnBooking30.setOnClickListener(new BookingLaterClickListener(this));

        // The waiting dialog stays up until listCallback dismisses it.
        DialogHelper.showWaitingDialog(activity);
        new PayDiscountFetchTask(app, listCallback)
                .executeOnExecutor(Executors.newSingleThreadExecutor());

        Bundle args = getArguments();
        // points is set only here, so buildArguments has data only after the view has been
        // created.
        points = (ArrayList<Address>) args.getSerializable("point");
        drvMsg = args.getString("drvMsg");
        String strMsg = args.getString("msg");
        textMsg.setText(strMsg);

        return rootView;
    }
}
