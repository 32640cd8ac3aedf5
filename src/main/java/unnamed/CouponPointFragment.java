package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

import java.util.concurrent.Executors;

/**
 * Points tab of the coupon screen: shows the member's point balance, loaded each time the tab
 * becomes visible, with buttons to add points and to see the point records (both in mode "0").
 */
public final class CouponPointFragment extends LazyVisibilityFragment {
    public TaxiApp taxiApp;
    public TextView balanceText;
    public Button addButton;
    public Button recordButton;
    public boolean initialized;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taxiApp = (TaxiApp) requireActivity().getApplicationContext();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels, e.g. a density of 2.0 gives 32px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        balanceText = new TextView(requireContext());
        balanceText.setTextSize(18);
        balanceText.setGravity(Gravity.CENTER);
        // Shows a balance of 0 until the reply arrives.
        balanceText.setText(taxiApp.getString(R.string.discount_balance).replace("@point", "0"));
        root.addView(balanceText);

        addButton = new Button(requireContext());
        addButton.setText(taxiApp.getString(R.string.mpoint_third_pay_add));
        addButton.setOnClickListener(this);
        root.addView(addButton);

        recordButton = new Button(requireContext());
        recordButton.setText(taxiApp.getString(R.string.mpoint_record_title));
        recordButton.setOnClickListener(this);
        root.addView(recordButton);

        // Set before onUserVisible, which does nothing until the views exist; this lets the first
        // load run here when the tab is already visible.
        initialized = true;
        onUserVisible();
        return root;
    }

    @Override
    public final void onUserVisible() {
        // Loads only once the views are built and the tab is visible; each later visible time
        // loads again.
        if (!initialized || !userVisible) {
            return;
        }
        // Each load runs on a new single-thread executor, so it does not queue behind other
        // AsyncTasks.
        new PointBalanceTask(taxiApp, new ResultCallback5<MPointBalance>() {
            @Override
            public void onResult(MPointBalance balance) {
                // A null balance leaves the shown value as it is; isAdded drops a reply that comes
                // after the fragment left its activity.
                if (balance != null && balanceText != null && isAdded()) {
                    balanceText.setText(taxiApp.getString(R.string.discount_balance)
                            .replace("@point", String.valueOf(balance.getBalance())));
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
    }

    @Override
    public final void onClick(View view) {
        // Any view but addButton opens the records; only the two buttons use this listener.
        Intent intent = new Intent(requireActivity(), view == addButton ? ActivityPointAdd.class : ActivityPointRecord.class);
        // The mode is passed as the String "0", not as an int.
        intent.putExtra("mode", "0");
        startActivity(intent);
    }
}
