/*
 * Shows a horizontal, page-snapping list of guide advertisements on a white background. onCreate
 * binds the layout and the list, attaches scroll and item-click listeners built with this
 * activity, loads the items from AdvertisementDatas.LoginGuide and hands them to an
 * AdvertisementAdapter set up for popup use.
 */
package com.obtetec.gettaxi.login;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

import unnamed.AdvertisementAdapter;
import unnamed.BaseWorkActivity;
import unnamed.GuideItemClickListener;
import unnamed.GuideScrollListener;

public class ActivityLoginGuide extends BaseWorkActivity
{
    public ClickableRecyclerView adList;
    public ConstraintLayout adLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.energyworldlmited.save.R.layout.activity_login_guide);
        adLayout = findViewById(com.energyworldlmited.save.R.id.layout_ad);
        adList = findViewById(com.energyworldlmited.save.R.id.list_ad);
        adList.addOnScrollListener(new GuideScrollListener(this));
        adList.setOnItemClickListener(new GuideItemClickListener(this));

        adLayout.setBackgroundColor(getResources().getColor(com.energyworldlmited.save.R.color.white));
        // The empty list built here is replaced at once by the list LoginGuide returns, so only
        // that result reaches the adapter.
        ArrayList<AdvertisementDatas> datas = new ArrayList<>();
        datas = AdvertisementDatas.LoginGuide(this);

        LinearLayoutManager manager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adList.setLayoutManager(manager);
        // Attaches the pager snap helper after the layout manager is set, so it works on the
        // horizontal layout.
        new PagerSnapHelper().attachToRecyclerView(adList);

        // The app, the "popup" type, an empty tag, this activity and the enabled flag are all set
        // before setAdapter, so they are in place when the list first binds its items.
        AdvertisementAdapter adapter = new AdvertisementAdapter(this, datas);
        adapter.setApp(app);
        adapter.setType("popup");
        adapter.setTag("");
        adapter.setActivity(this);
        adapter.setEnabled(true);
        adList.setAdapter(adapter);
    }
}
