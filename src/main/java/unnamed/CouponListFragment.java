/*
 * Shows the user's coupons in a RecyclerView, loading them only once the view exists and the
 * fragment is visible. onCreateView builds the list and adapter over the coupons list, then calls
 * onUserVisible. That method sends guests to a login dialog, reuses coupons cached on TaxiApp when
 * they are recent, or else starts CouponTask2. couponCallback takes the result, refreshes the
 * adapter, caches the list on the app and toggles the empty text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CouponListFragment extends LazyVisibilityFragment {
    public View rootView;
    public TaxiApp app;
    public ClickableRecyclerView couponList;
    public TextView emptyText;

    public boolean viewReady;
    public CouponAdapter couponAdapter;
    public final ArrayList<PayCouponBean> coupons = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.menu_coupon_fragment_use, container, false);
        this.app = (TaxiApp) getActivity().getApplicationContext();
        this.couponList = this.rootView.findViewById(R.id.recyclerView_coupon);
        this.emptyText = this.rootView.findViewById(R.id.text_desc);
        this.couponList.addOnScrollListener(new CouponScrollListener(this));
        // Set before onUserVisible is called, so the check there can pass; calls that arrive
        // before this point do nothing.
        this.viewReady = true;
        CouponAdapter adapter = new CouponAdapter(activity, this.coupons);
        adapter.showEmpty = true;
        this.couponAdapter = adapter;
        this.couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.couponList.setAdapter(this.couponAdapter);
        // Loads at once if the fragment is already marked visible; otherwise this call does
        // nothing.
        onUserVisible();

        return this.rootView;
    }
    public final ResultCallback5 couponCallback = new ResultCallback5() {

        @Override
        public final void onResult(Object coupons) {
            ArrayList<PayCouponBean> couponList = (ArrayList<PayCouponBean>) coupons;
            DialogHelper.dismissProgressDialog();
            if (couponList != null) {

                couponAdapter.clear();
                couponAdapter.setCoupons(couponList);
                // Caches the fragment's own coupons list on the app, not the received couponList
                // object.
                app.couponList = CouponListFragment.this.coupons;
            } else if (isAdded() && activity != null) {
                // A null result means no response; the dialog is shown only while the fragment is
                // added and has an activity.
                DialogHelper.showConfirmDialog(activity, app.getString(R.string.note), app.getString(R.string.no_resp), app.getString(R.string.iknow), null, new DialogDismissListener2(CouponListFragment.this), false, null);
            }

            emptyText.setVisibility(couponAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public final void onUserVisible() {
        if (this.viewReady && this.userVisible) {
                if (this.app.regionInfo.isGuest()) {
                    TaxiHelper.showLoginDialog(getActivity());
                } else {
                    // The cache is used only when it holds more than one coupon; a cache of zero
                    // or one coupon always leads to a new request.
                    if (this.app.couponList != null && this.app.couponList.size() > 1) {
                        SharedPreferences sharedPreferences = this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
                        // 180000 ms is three minutes: a timestamp 100000 ms old reuses the cache
                        // and returns early, while one 200000 ms old falls through to a new
                        // request.
                        if (System.currentTimeMillis() - sharedPreferences.getLong("last_get_coupon", 0L) < 180000L) {
                            this.couponAdapter.setCoupons(this.app.couponList);
                            return;
                        }
                    }

                    if (!this.activity.isActivityDestroyed() && !activity.isFinishing()) {
                        DialogHelper.showProgressDialog(this.activity, this.app.getString(R.string.waiting));
                    }

                    CouponTask2 couponTask = new CouponTask2(this.app, this.couponCallback);
                    // Each request gets its own new single-thread executor, so repeated calls do
                    // not queue behind one another.
                    Executor threadPool = Executors.newSingleThreadExecutor();
                    // "C" is passed as the query argument to CouponTask2.
                    CouponTask2.CouponQuery couponQuery = new CouponTask2.CouponQuery("C");
                    couponTask.executeOnExecutor(threadPool, couponQuery);
                }
        }
    }
}
