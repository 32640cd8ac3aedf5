/*
 * Shows the member settings menu: the signed-in phone number, the saved home and company
 * favorites, and a locale toggle. Each favorite is first read locally through FavoriteBean. When a
 * favorite is missing, a FavoriteFetchTask runs on its own single-thread executor with the key
 * "home" or "company", and a consumer object receives the result. The click listeners are built
 * with this activity. When a started screen returns RESULT_OK, onActivityResult reads the favorite
 * again and redraws it, using request code 0 for home and 1 for company.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.MtaxiConstraintLayoutButton;
import com.obtetec.gettaxi.view.MtaxiLinearLayoutButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AddressOrFavoriteConsumer;
import unnamed.BaseActivity2;
import unnamed.CompanyClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteClickListener3;
import unnamed.FavoriteFetchTask;
import unnamed.FavoriteLoaderAdapter;
import unnamed.LocaleToggleListener;
import unnamed.MenuSettingFinishListener;
import unnamed.ProfileClickListener;

public class MenuSetting extends BaseActivity2 {
    public static final int defaultFlag = 0;

    public MtaxiButton closeButton;
    public TextView phoneText;
    public TextView homeTitleText;
    public TextView companyTitleText;
    public TextView homeAddressText;
    public TextView companyAddressText;

    public MtaxiLinearLayoutButton profileButton;
    public MtaxiConstraintLayoutButton homeButton;
    public MtaxiConstraintLayoutButton companyButton;
    public MtaxiButton favoriteButton;
    public MtaxiButton localeButton;

    /**
     * Fills the company row from the bean and makes its address line visible; the bean and its
     * address must be non-null.
     */
    public final void showFavoriteCompany(FavoriteBean favoriteBean) {
        companyTitleText.setText(favoriteBean.getName());
        companyAddressText.setText(favoriteBean.getAddress().getDisplay());
        companyAddressText.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same as showFavoriteCompany, but for the home row.
     */
    public final void showFavoriteHome(FavoriteBean favoriteBean) {
        homeTitleText.setText(favoriteBean.getName());
        homeAddressText.setText(favoriteBean.getAddress().getDisplay());
        homeAddressText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes other than 0 and 1 are ignored, and a result that is not RESULT_OK leaves the
        // current text unchanged.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    FavoriteBean favoriteBean = FavoriteBean.getFavoriteHome(this);
                    // If the returned screen left no saved favorite, the row keeps its previous
                    // text.
                    if (favoriteBean != null) {
                        showFavoriteHome(favoriteBean);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    FavoriteBean favoriteBean = FavoriteBean.getFavoriteCompany(this);
                    if (favoriteBean != null) {
                        showFavoriteCompany(favoriteBean);
                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ExecutorService executor;
        FavoriteFetchTask fetchTask;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_setting);
        closeButton = findViewById(R.id.btn_close);
        phoneText = findViewById(R.id.text_phone);
        homeTitleText = findViewById(R.id.text_home_title);
        companyTitleText = findViewById(R.id.text_company_title);
        homeAddressText = findViewById(R.id.text_home_address);
        companyAddressText = findViewById(R.id.text_company_address);
        profileButton = findViewById(R.id.btn_profile);
        homeButton = findViewById(R.id.btn_home);
        companyButton = findViewById(R.id.btn_company);
        favoriteButton = findViewById(R.id.btn_favorite);
        localeButton = findViewById(R.id.btn_locale);

        closeButton.setOnClickListener(new MenuSettingFinishListener(this));
        profileButton.setOnClickListener(new ProfileClickListener(this));
        homeButton.setOnClickListener(new FavoriteClickListener3(this));
        companyButton.setOnClickListener(new CompanyClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        localeButton.setOnClickListener(new LocaleToggleListener(this));
        // Puts the region's phone number in place of the "@phone" placeholder, so "Member @phone"
        // becomes "Member " followed by the number.
        phoneText.setText(app.getString(R.string.menu_setting_member).replace("@phone",
                app.regionInfo.phone));

        FavoriteBean favoriteBean = FavoriteBean.getFavoriteHome(this);
        if (favoriteBean != null) {
            showFavoriteHome(favoriteBean);
        } else {
            // Each missing favorite gets its own new single-thread executor, so two lookups can
            // run at the same time.
            executor = Executors.newSingleThreadExecutor();
            fetchTask = new FavoriteFetchTask(app, new FavoriteLoaderAdapter(this));
            fetchTask.executeOnExecutor(executor, "home");
        }

        favoriteBean = FavoriteBean.getFavoriteCompany(this);
        if (favoriteBean != null) {
            showFavoriteCompany(favoriteBean);
        } else {
            executor = Executors.newSingleThreadExecutor();
            // The company result goes to AddressOrFavoriteConsumer built with the value 1, while
            // the home result goes to FavoriteLoaderAdapter.
            fetchTask = new FavoriteFetchTask(app, new AddressOrFavoriteConsumer(this, 1));
            fetchTask.executeOnExecutor(executor, "company");
        }

        // A locale such as "en_US" gets the English label and icon; every other locale, including
        // one that is empty, gets the zh label and icon.
        if (app.getLocale().startsWith("en")) {
            localeButton.setText(app.getString(R.string.menu_main_page_setting_en));
            localeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locale_en, 0, 0, 0);
        } else {
            localeButton.setText(app.getString(R.string.menu_main_page_setting_zh));
            localeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locale_zh, 0, 0, 0);
        }
    }
}
