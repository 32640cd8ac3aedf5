package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.energyworldlmited.save.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.ReferralStatusTask;
import unnamed.ResultCallback5;
import unnamed.ShareCouponClickListener2;

/**
 * The friends who joined with the member's referral code: their count and phone numbers, loaded
 * from the referral status, with a link to the page that explains the referral rules.
 */
public class MenuInviteQry extends BaseActivity2 {
    public TextView countText;
    public ListView phoneList;
    public ArrayAdapter<String> phoneAdapter;
    /**
     * The adapter shows this list itself, so it is changed in place and the adapter notified; it
     * is never replaced.
     */
    public final ArrayList<String> phones = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, cut to a whole number: at density 2.625 this is 42 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        Button backButton = new Button(this);
        backButton.setText(app.getString(R.string.back));
        backButton.setOnClickListener(v -> finish());
        root.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        countText = new TextView(this);
        countText.setTextSize(24);
        countText.setGravity(Gravity.CENTER);
        countText.setText(String.valueOf(0));
        root.addView(countText);

        phoneList = new ListView(this);
        phoneAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, phones);
        phoneList.setAdapter(phoneAdapter);
        // Height 0 with weight 1 lets the list fill the space left between the count and the info
        // button.
        root.addView(phoneList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button infoButton = new Button(this);
        infoButton.setText(app.getString(R.string.note));
        infoButton.setOnClickListener(new ShareCouponClickListener2(this));
        root.addView(infoButton);

        setContentView(root);

        new ReferralStatusTask(app, new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                showFriends((JSONObject) result);
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Fills the list from the "phone" array of the referral status; a null status leaves it empty.
     */
    public final void showFriends(JSONObject status) {
        // The status can arrive after the screen started closing; then nothing is touched.
        if (status == null || isFinishing()) {
            return;
        }
        JSONArray array = status.optJSONArray("phone");
        phones.clear();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries that aren't strings are listed in their string form.
                phones.add(array.optString(i));
            }
        }
        // The count is the number of array entries, duplicates included.
        countText.setText(String.valueOf(phones.size()));
        phoneAdapter.notifyDataSetChanged();
    }
}
