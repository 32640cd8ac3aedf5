package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * The fixed-fare sheet shown before a call with a driver fare: the fare ("title"), a note
 * ("msg"), the cancel terms when the rider still has to agree to them ("cancelTermMsg") and the
 * call button ("buttonText"). The call goes on only through the listener; closing the sheet
 * drops it.
 */
public final class FixFareFragment extends BaseTaxiFragment {

    /** The rider accepted the fare (and the cancel terms when they were shown). */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Null until set. A confirm then only closes the sheet.
     */
    public OnConfirmListener listener;

    public final void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_fare, container, false);
        TextView titleText = view.findViewById(R.id.text_title);
        TextView msgText = view.findViewById(R.id.text_msg);
        TextView cancelTermText = view.findViewById(R.id.text_cancel_term);
        MtaxiButton confirmButton = view.findViewById(R.id.btn_confirm);
        View closeButton = view.findViewById(R.id.btn_close);

        // Without arguments, every text falls back to empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        titleText.setText(args.getString("title", ""));
        msgText.setText(args.getString("msg", ""));
        String cancelTermMsg = args.getString("cancelTermMsg", "");
        cancelTermText.setText(cancelTermMsg);
        // The terms line shows only when a message was given. An empty message hides it, so
        // nothing is left to agree to.
        cancelTermText.setVisibility(cancelTermMsg.length() > 0 ? View.VISIBLE : View.GONE);
        confirmButton.setText(args.getString("buttonText", ""));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is removed before the listener runs. The listener is still called if
                // the sheet was already detached.
                close();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without confirming never calls the listener, so the call is dropped.
                close();
            }
        });
        return view;
    }

    public final void close() {
        // Skips the removal when the sheet is no longer attached to a manager.
        if (isAdded()) {
            // commitAllowingStateLoss lets the sheet close even after the host saved its state.
            // The removal may then be lost on restore.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
