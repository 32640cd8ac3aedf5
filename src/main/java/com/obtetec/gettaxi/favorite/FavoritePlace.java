/*
 * Lists the user's favorite places. The home, company and self groups are fetched with
 * FavoriteFetchTask when local flags say they were not fetched yet and the user is not a guest.
 * loadFavorites starts those tasks and a FavoriteLoadThread, which waits on loadLatch and then
 * calls refreshList on the UI thread. refreshList fills the adapter with the region favorites
 * (mode 1 only) followed by the stored favorite list. Running fetches are cancelled in onStop, and
 * OK results from child screens trigger a refresh.
 */
package com.obtetec.gettaxi.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CloseClickListener;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteItemClickListener;
import unnamed.FavoriteCompanyCallback;
import unnamed.FavoriteDao;
import unnamed.FavoriteFetchTask;
import unnamed.FavoriteHomeCallback;
import unnamed.FavoriteListCallback;
import unnamed.FavoriteSelfCallback;
import unnamed.NewFavoriteClickListener;

public class FavoritePlace extends BaseActivity2 {

    public static final int DEFAULT_MODE = 0;

    public MtaxiButton closeButton;

    public MtaxiButton newFavoriteButton;
    public ClickableRecyclerView listView;

    public FavoriteFetchTask homeTask;
    public FavoriteFetchTask companyTask;
    public FavoriteFetchTask selfTask;
    public CountDownLatch loadLatch;

    public int mode;
    public FavoriteAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_place);

        closeButton = findViewById(R.id.btn_close);

        newFavoriteButton = findViewById(R.id.btn_new_favorite);
        listView = findViewById(R.id.list_favorite);

        closeButton.setOnClickListener(new CloseClickListener(this));
        newFavoriteButton.setOnClickListener(new NewFavoriteClickListener(this));
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));

        loadFavorites();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Only tasks that are still running are cancelled, with interruption. Finished or
        // not-yet-started tasks are left as they are.
        if (homeTask != null && homeTask.getStatus() == AsyncTask.Status.RUNNING) {
            homeTask.cancel(true);
        }

        if (companyTask != null && companyTask.getStatus() == AsyncTask.Status.RUNNING) {
            companyTask.cancel(true);
        }

        if (selfTask != null && selfTask.getStatus() == AsyncTask.Status.RUNNING) {
            selfTask.cancel(true);
        }
    }

    public final void loadFavorites() {
        // A missing extra gives mode 0, which leaves the region favorites out of the list.
        mode = getIntent().getIntExtra("mode", 0);

        // A fresh adapter on each call replaces whatever the list showed before.
        adapter = new FavoriteAdapter(this);
        listView.setAdapter(adapter);

        FavoriteDao dao = new FavoriteDao(this);
        SharedPreferences prefs = getSharedPreferences("PickTeam", Context.MODE_PRIVATE);

        // A flag set to true skips that group's fetch. All three default to false, so a first run
        // fetches every group for a non-guest user.
        boolean isGotHome = prefs.getBoolean("is_get_home_favorite", false);
        boolean isGotCompany = prefs.getBoolean("is_get_company_favorite", false);
        boolean isGotSelf = prefs.getBoolean("is_get_self_favorite", false);

        // one count per favorite group; skipped fetches count down right away
        loadLatch = new CountDownLatch(3);
        if (!isGotHome && !app.regionInfo.isGuest()) {
            homeTask = new FavoriteFetchTask(app, new FavoriteHomeCallback(this, dao));
            // Each group gets its own single-thread executor, so the three fetches can run side by
            // side.
            homeTask.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        } else
            loadLatch.countDown();

        if (!isGotCompany && !app.regionInfo.isGuest()) {
            companyTask = new FavoriteFetchTask(app, new FavoriteCompanyCallback(this, dao));
            companyTask.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        } else
            loadLatch.countDown();

        if (!isGotSelf && !app.regionInfo.isGuest()) {
            selfTask = new FavoriteFetchTask(app, new FavoriteSelfCallback(this, dao));
            selfTask.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        }
        else
            loadLatch.countDown();

        // The thread blocks until loadLatch reaches zero. So refreshList runs only after the count
        // of every started task has also been released.
        new FavoriteLoadThread(this).start();
    }

    public final void refreshList() {
        ArrayList<FavoriteBean> temp = FavoriteBean.getFavoriteList(this);
        // The capacity covers both sources. For example, 2 region favorites and 3 stored ones give
        // 5, and in mode 1 the list holds the 2 region entries first, then the 3 stored ones.
        int capacity = app.regionInfo.favorites.size();
        capacity += temp.size();

        ArrayList<FavoriteBean> favorites = new ArrayList<>(capacity);
        if (mode == 1)
            favorites.addAll(app.regionInfo.favorites);

        // With no stored favorites, a "self" fetch is started with this same list. Meanwhile the
        // adapter gets only the region entries, or nothing at all in mode 0.
        if (temp.size() == 0) {
            selfTask = new FavoriteFetchTask(app, new FavoriteListCallback(this, favorites));
            selfTask.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        }
        else
            favorites.addAll(temp);

        adapter.setItems(favorites);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Request 0 refreshes, reports OK upward, then reloads fully with a new adapter,
                // latch and set of fetches. Request 5 only refreshes and reports OK.
                if (resultCode == Activity.RESULT_OK) {
                    refreshList();
                    setResult(Activity.RESULT_OK);
                    loadFavorites();
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    refreshList();
                    setResult(Activity.RESULT_OK);
                }
                break;
        }
    }
}
