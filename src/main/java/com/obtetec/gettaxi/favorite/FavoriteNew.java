/*
 * Lets the user choose an address for a new favorite, or for the home or company slot, as selected
 * by the "target" extra (1 is home, 2 is company, anything else a plain favorite). onCreate wires
 * the buttons to listener classes. For home or company it also titles the screen and prefills any
 * stored address. Addresses picked on other screens come back through onActivityResult and land in
 * setAddress, which keeps the latest one in the address field.
 */
package com.obtetec.gettaxi.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AddressPickListener;
import unnamed.BaseActivity2;
import unnamed.FavoriteCloseListener;
import unnamed.HistoryClickListener;
import unnamed.FavoriteMapClickListener;
import unnamed.NewCompleteListener;

public class FavoriteNew extends BaseActivity2 {

    public MtaxiButton closeButton;
    public TextView titleView;
    public MtaxiButton completeButton;
    public TextView addressView;
    public MtaxiButton historyButton;
    public MtaxiButton mapButton;

    public int target;
    public Address address;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_favorite);

        closeButton = findViewById(R.id.btn_close);
        titleView = findViewById(com.appsflyer.R.id.title);
        completeButton = findViewById(R.id.btn_complete);
        addressView = findViewById(R.id.text_address);
        historyButton = findViewById(R.id.btn_history);
        mapButton = findViewById(R.id.btn_map);

        closeButton.setOnClickListener(new FavoriteCloseListener(this));
        completeButton.setOnClickListener(new NewCompleteListener(this));
        addressView.setOnClickListener(new AddressPickListener(this));
        historyButton.setOnClickListener(new HistoryClickListener(this));
        mapButton.setOnClickListener(new FavoriteMapClickListener(this));

        // A missing extra defaults to 0, which skips the title and prefill block and keeps the
        // layout's own title.
        target = getIntent().getIntExtra("target", 0);
        if (target == 1 || target == 2) {
            if (target == 1) {
                // With no stored home the screen gets a new-home title and an empty address. An
                // existing home switches to the change title and shows its address.
                FavoriteBean bean = FavoriteBean.getFavoriteHome(this);
                if (bean == null) {
                    titleView.setText(app.getString(R.string.favorite_new_home));
                }
                else {
                    titleView.setText(app.getString(R.string.favorite_change_home));
                    setAddress(bean.getAddress());
                }
            }
            else if (target == 2) {
                FavoriteBean bean = FavoriteBean.getFavoriteCompany(this);
                if (bean == null) {
                    titleView.setText(app.getString(R.string.favorite_change_company));
                }
                else {
                    titleView.setText(app.getString(R.string.favorite_change_company));
                    setAddress(bean.getAddress());
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Request 0 forwards an OK result to this screen's caller and finishes this
                // screen. Any other result keeps the screen open.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            // Requests 1 to 3 all read the "address" extra the same way. setAddress ignores a null
            // extra, so the previous address stays.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null)
                    setAddress((Address) data.getSerializableExtra("address"));
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null)
                    setAddress((Address) data.getSerializableExtra("address"));
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null)
                    setAddress((Address) data.getSerializableExtra("address"));
                break;
        }
    }

    public final void setAddress(Address address) {
        // A null address is ignored, so an earlier choice is never wiped.
        if (address != null) {
            this.address = address;
            // The localized text is preferred, falling back to getDisplay when it is empty. For
            // example, a zero-length locale display shows the plain display string instead.
            addressView.setText(address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());
        }
    }
}
