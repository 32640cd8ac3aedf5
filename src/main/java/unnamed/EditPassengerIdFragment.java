/*
 * Fragment screen for editing the passenger ID number on an order. It inflates its layout, wires
 * the back and complete buttons to their listeners, and fills its fields from its arguments. The
 * arguments must hold orderId and idCardNumber, and may hold a serialized alert. When the alert
 * has at least one button, the first button's display text and the alert's message replace the
 * layout's defaults.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingOrderDetail;
import com.obtetec.gettaxi.view.MtaxiButton;

public class EditPassengerIdFragment extends BaseTaxiFragment
{
    public MtaxiButton backButton;
    public EditText idCardInput;
    public ConfigHolder3 controller;
    public MtaxiButton completeButton;
    public BookingOrderDetail.BookingOrderDetailButton.Alert alert;
    public TextView messageText;
    public String orderId;
    public String idCardNumber;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        rootView = inflater.inflate(R.layout.fragment_edit_passenger_id, group, false);
        backButton = (MtaxiButton) rootView.findViewById(R.id.btn_back);
        messageText = (TextView) rootView.findViewById(R.id.text_msg);
        idCardInput = (EditText) rootView.findViewById(R.id.edit_id_card_number);
        completeButton = (MtaxiButton) rootView.findViewById(R.id.btn_complete);

        backButton.setOnClickListener(new RetryClickListener2(this));
        completeButton.setOnClickListener(new BookingSubmitListener(this));

        Bundle arguments = getArguments();
        // The fragment must be created with arguments that include idCardNumber, because its
        // length is read below without a null check.
        orderId = arguments.getString("orderId");
        idCardNumber = arguments.getString("idCardNumber");
        alert = (BookingOrderDetail.BookingOrderDetailButton.Alert) arguments.getSerializable("alert");
        if (alert != null && alert.getButtons() != null && alert.getButtons().size() > 0)
        {
            completeButton.setText(((BookingOrderDetail.BookingOrderDetailButton) alert.getButtons().get(0)).getDisplay());
            messageText.setText(alert.getMessage());
        }
        // An empty ID leaves the input as inflated.
        if (idCardNumber.length() > 0) idCardInput.setText(idCardNumber);
        return rootView;
    }
}
