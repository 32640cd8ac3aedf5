/*
 * Shows a list of ads on the main menu. After the view is created, the list is sized to half the
 * screen height. It is then filled from ads held in the app's configState, or else from a local
 * default list. In the default case an AdvertisementLoadTask also runs on a single-thread executor
 * and reports back through AdvertisementCallback. loadAds is the one place that binds an adapter
 * and reports a show event for each ad.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AdClickListener;
import unnamed.AdvertisementAdapter;
import unnamed.AdvertisementLoadTask;
import unnamed.BaseTaxiFragment;
import unnamed.BaseWorkActivity;

public class MainMenuAdFragment extends BaseTaxiFragment
{
    public interface LoadingListener
    {
    }

    public TaxiApp app;
    public View rootView;
    public ClickableRecyclerView adList;
    public AdvertisementAdapter adapter;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_main_menu_ad, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.app = (TaxiApp) requireContext().getApplicationContext();
        this.adList = (ClickableRecyclerView) this.rootView.findViewById(R.id.list_ad);

        //Modify RecyclerView
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = adList.getLayoutParams();
        if (layoutParams != null)
        {
            // Half the screen height in pixels; for example, a 2000-pixel-high display gives a
            // 1000-pixel list.
            layoutParams.height = (int) (displayMetrics.heightPixels * 0.5);
            adList.setLayoutParams(layoutParams);
        }

        this.adList.setHasFixedSize(true);
        this.adList.setItemAnimator(null);
        this.adList.setOnItemClickListener(new AdClickListener(this));

        // activity comes from BaseTaxiFragment and both ad loading and event reporting use it, so
        // without one, setup stops once the list is configured.
        if (this.activity == null)
        {
            return;
        }

        // Ads already in configState take priority: when there are any, they are shown and no
        // request is made.
        if (this.app.configState.benefitAds != null)
        {
            if (this.app.configState.benefitAds.size() > 0)
            {
                loadAds(app.configState.benefitAds);

                return;
            }
        }

        ArrayList<AdvertisementDatas> ads = AdvertisementDatas.DefaultHaveCar(this.activity, "benefit");
        // The default list is shown only when its first entry is not named defaultHaveCarMap. The
        // request below runs either way.
        if (!ads.isEmpty() && !"defaultHaveCarMap".equals(ads.get(0).getName()))
        {
            loadAds(ads);
        }

        // Request Ad
        Executor loaderPool = Executors.newSingleThreadExecutor();
        AdvertisementLoadTask.AdRequest request = new AdvertisementLoadTask.AdRequest("before_ride");

        // The task receives the app, the activity and a callback wrapping this fragment, and runs
        // on its own single-thread pool.
        AdvertisementLoadTask task = new AdvertisementLoadTask(this.app, this.activity, new AdvertisementCallback(this));
        task.executeOnExecutor(loaderPool, request);
    }

    /**
     * Does nothing unless there is an activity, the list is non-empty and the fragment is
     * attached, which is what requireContext needs. Each call builds a new adapter, so a later
     * result replaces an earlier one rather than adding to it.
     */
    public final void loadAds(ArrayList<AdvertisementDatas> ads)
    {
        if (this.activity != null)
        {
            if (ads.size() > 0)
            {
                if (isAdded())
                {
                    this.adapter = new AdvertisementAdapter(this.requireContext());
                    this.adList.setAdapter(this.adapter);
                    this.adapter.setItems(ads);

                    // The activity is cast to BaseWorkActivity to send one Benefit/Show event per
                    // ad, keyed by its name and ad id.
                    for (AdvertisementDatas data : ads)
                    {
                        ((BaseWorkActivity) this.activity).sendAdEvent(data.getName(), data.getAdId(), "Benefit", "Show");
                    }
                }
            }
        }
    }

    public void setLoadingListener(LoadingListener listener)
    {

    }
}
