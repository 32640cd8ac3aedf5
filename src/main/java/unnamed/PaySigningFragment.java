package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import com.obtetec.util.ClickableRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PaySigningBean;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Fragment that shows a list of signing entries. onCreateView inflates the layout, registers a
 * one-time listener that sizes the list after the first layout pass, and then either asks the user
 * to log in or shows a progress dialog while SigningListTask runs. The task reports to
 * signingDataCallback, which closes the dialog and filters the entries. It then fills the list, or
 * warns that no data was found. The two buttons get their click listeners whichever path was
 * taken.
 */
public class PaySigningFragment extends BaseTaxiFragment {

    public View rootView;
    public ClickableRecyclerView signingList;
    public ConstraintLayout signingLayout;
    public ConstraintLayout callTaxiLayout;
    public LinearLayout callTaxiButton;
    public LinearLayout prepayTaxiButton;

    /**
     * Receives the SigningListTask result; the progress dialog opened in onCreateView is closed
     * here first, whatever the result.
     */
    public final ResultCallback5<ArrayList<PaySigningBean>> signingDataCallback = new ResultCallback5<ArrayList<PaySigningBean>>() {
        @Override
        public final void onResult(ArrayList<PaySigningBean> result) {
            DialogHelper.dismissProgressDialog();
            // A null result becomes an empty list, which leads to the not-found dialog below.
            ArrayList<PaySigningBean> beans = result != null ? filterSigningList(PaySigningFragment.this, result) : new ArrayList<>();
            if (beans != null && beans.size() > 0) {
                SigningListAdapter signingListAdapter = new SigningListAdapter(getContext(), beans);
                signingList.setAdapter(signingListAdapter);
            }
            else {
                // The dialog needs the host activity, so it is shown only while the fragment is
                // still attached when the task finishes.
                if (isAdded()) {
                    DialogHelper.showConfirmDialog(getActivity(),
                            app.getString(R.string.note),
                            app.getString(R.string.data_not_found),
                            app.getString(R.string.ok), null,
                            new DismissClickListener4(),
                            false, null);
                }
            }
        }
    };

    // Drops entries whose mode is "4" or "5".
    public static ArrayList<PaySigningBean> filterSigningList(PaySigningFragment fragment, ArrayList<PaySigningBean> signingList) {
        // Builds a new list, so the caller's list is not changed; null or empty input returns an
        // empty list.
        ArrayList<PaySigningBean> list = new ArrayList<>();
        if (signingList == null || signingList.size() <= 0) {
            return list;
        }
        for (PaySigningBean bean : signingList) {
            // For example, modes "1", "4", "5", "2" keep only the "1" and "2" entries, in their
            // original order.
            if ((!bean.getMode().equals("5")) && (!bean.getMode().equals("4"))) {
                list.add(bean);
            }
        }
        return list;
    }

    public final ViewTreeObserver.OnGlobalLayoutListener layoutSizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = signingList.getLayoutParams();
            // The list takes the container height minus the call-taxi area minus a margin. The int
            // cast truncates density before multiplying, so a density of 2.75 subtracts 2 × 40 =
            // 80 pixels.
            layoutParams.height = signingLayout.getHeight() - callTaxiLayout.getHeight() - (int) Resources.getSystem().getDisplayMetrics().density * 40;
            signingList.setLayoutParams(layoutParams);
            // Removing itself limits the resize to the first layout pass, when the heights read
            // above are known.
            signingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pay_signing_mgr_query, container, false);
        signingList = (ClickableRecyclerView) rootView.findViewById(R.id.signing_list);
        signingLayout = rootView.findViewById(R.id.layout_signing);
        callTaxiLayout = rootView.findViewById(R.id.layout_call_taxi);
        callTaxiButton = rootView.findViewById(R.id.btn_call_taxi);
        prepayTaxiButton = rootView.findViewById(R.id.btn_call_prepay_taxi);

        // Registered before any data load, so the list is sized even if the login path is taken.
        signingLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutSizeListener);

        if (app.regionInfo.isNotLoggedIn()) {
            TaxiHelper.showLoginDialog(getActivity());
        }
        else {
            DialogHelper.showProgressDialog(getActivity(), app.getString(R.string.waiting));
            // Each call makes a new single-thread executor for one task; the request carries an
            // empty string.
            new SigningListTask(app, signingDataCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new SigningListTask.Request[]{new SigningListTask.Request("")});
        }

        // Button listeners are attached whether the user is logged in or not.
        callTaxiButton.setOnClickListener(new SendButtonClickListener(this));
        prepayTaxiButton.setOnClickListener(new HostClickListener(this));
        return rootView;
    }
}
