/*
 * Screen for picking a fare code from a list the caller supplies, with a search box watched by
 * FareCodeSearchWatcher. onCreate reads several values from the intent: the task id (default -1),
 * an optional preselected code, the code list and an optional cost id. The cost id is spliced into
 * the search hint, and the preselected code's name is prefilled into the search box. When the list
 * is non-empty, an adapter is built, attached and filled, and the list is animated in. A missing
 * or empty list leaves the recycler with no adapter, and the screen stays open.
 */
package com.obtetec.gettaxi.Signing;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.SigningFareCode;
import com.obtetec.gettaxi.view.ClearableEditText;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.FareCodeAdapter;
import unnamed.FareCodeItemClickListener;
import unnamed.FareCodeListCallback;
import unnamed.FareCodeSearchWatcher;
import unnamed.SelectSigningFareCodeBackListener;

public class SelectSigningFareCode extends BaseActivity2 {

    public MtaxiButton backButton;
    public ClearableEditText searchEdit;
    public ClickableRecyclerView fareCodeRecycler;

    public FareCodeAdapter fareCodeAdapter;

    public String appCostId;
    //pre select
    public int taskId;
    public SigningFareCode selectedFareCode;
    public ArrayList<SigningFareCode> fareCodes;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_signing_fare_code);
        backButton = findViewById(R.id.btn_back);
        searchEdit = findViewById(R.id.edit_text);
        fareCodeRecycler = findViewById(R.id.recycler_fare_code);
        backButton.setOnClickListener(new SelectSigningFareCodeBackListener(this));
        fareCodeRecycler.setOnItemClickListener(new FareCodeItemClickListener(this));

        // The watcher is attached before the preselected name is written further down, so that
        // write also reaches it, at a point where fareCodeAdapter is still unassigned.
        searchEdit.addTextChangedListener(new FareCodeSearchWatcher(this));
        Intent i = getIntent();
        // -1 stands for "no task id passed".
        taskId = i.getIntExtra("selectTaskId", -1);
        selectedFareCode = (SigningFareCode) i.getSerializableExtra("selectFareCode");
        fareCodes = (ArrayList<SigningFareCode>) getIntent().getSerializableExtra("signingFareCodeList");
        // The extra key is spelled "appCostid". Without it, the layout's own hint stays in place.
        if (i.hasExtra("appCostid")) {
            this.appCostId = i.getStringExtra("appCostid");

            String keyHint = getString(R.string.esigning_bill_fare_code_key_hint);
            // String.replace swaps every occurrence; for example, a hint "Code @appCostid" with id
            // "A12" becomes "Code A12".
            keyHint = keyHint.replace("@appCostid", appCostId);
            searchEdit.setHint(keyHint);
        }

        if (selectedFareCode != null) {
            searchEdit.setText(selectedFareCode.getName());
        }

        if (fareCodes != null && fareCodes.size() > 0) {
            fareCodeAdapter = new FareCodeAdapter(this);
            // The callback is linked to the same adapter before setItems below, so it is in place
            // when the items arrive.
            fareCodeAdapter.dataCallback = new FareCodeListCallback(fareCodeAdapter);
            this.fareCodeRecycler.setAdapter(fareCodeAdapter);
            fareCodeAdapter.setItems(fareCodes);
            Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
            // reset rewinds the loaded animation and clearAnimation stops any animation still
            // running on the recycler, so the slide-in starts from its beginning.
            slideIn.reset();
            fareCodeRecycler.clearAnimation();
            fareCodeRecycler.startAnimation(slideIn);
        }
    }


}
