package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * Tells the rider that the pre-estimated fare carries a surcharge: "addFarePercent" is the fare
 * multiple (e.g. "1.2"), shown as the added percentage. "isSigning" and "isMpay" say the fare is
 * paid by signing through the pay screens. Acknowledging closes the notice.
 */
public final class AddFareFragment extends BaseTaxiFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fare, container, false);
        TextView percentText = (TextView) view.findViewById(R.id.text_add_fare_percent);
        MtaxiButton confirmButton = (MtaxiButton) view.findViewById(R.id.btn_confirm);
        // Missing arguments act as an empty bundle, so the percent falls back to "", which is
        // shown as given.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        percentText.setText(addedPercent(args.getString("addFarePercent", "")));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return view;
    }

    /** "1.2" gives "20%"; a multiple that is not a number is shown as given. */
    public static String addedPercent(String multiple) {
        try {
            // Rounds to a whole percent: "1.25" gives "25%". A multiple below 1 gives a negative
            // result, so "0.9" gives "-10%".
            return Math.round((Double.parseDouble(multiple) - 1) * 100) + "%";
        } catch (NumberFormatException e) {
            return multiple;
        }
    }

    public final void close() {
        if (isAdded()) {
            // Allowing state loss lets the notice close even after the activity has saved its
            // state. isAdded makes a second close do nothing.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
