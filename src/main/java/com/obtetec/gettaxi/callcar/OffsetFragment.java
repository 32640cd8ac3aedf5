/*
 * Fragment that lists the offsets available at a trip's origin and submits the chosen one for a
 * work id. onCreateView reads the work id, origin, current offset, car group and on-car flag from
 * the arguments. If the origin already has a country, the list is bound at once; otherwise a
 * GeocodeTask resolves the origin's address text first and OriginGeocodeCallback receives the
 * result. requestOffsets sends the selection through UpdatePayOffsetTask, and OffsetCheckCallback
 * reports the outcome to listener.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseTaxiFragment;
import unnamed.DialogHelper;
import unnamed.GeocodeTask;
import unnamed.OffsetAdapter;
import unnamed.OffsetBackClickListener;
import unnamed.OffsetItemClickListener;
import unnamed.OriginGeocodeCallback;
import unnamed.UpdatePayOffsetTask;

public class OffsetFragment extends BaseTaxiFragment {
    /**
     * Receives the final choice from OffsetCheckCallback, where null means no offset; it must be
     * set before a submission completes.
     */
    public OffsetListener listener;
    public String carGroup;
    public View rootView;
    public ClickableRecyclerView recyclerView;
    public ArrayList<Offset> offsets = new ArrayList<>();
    public String offset;
    public boolean isOnCar;
    /**
     * Current choice; while it is null, requestOffsets submits an empty id and an empty name.
     */
    public Offset selectedOffset = null;
    public MtaxiButton backButton;
    public MtaxiButton cancelButton;
    public String workId;
    public OffsetAdapter adapter;

    /**
     * submit the selected offset for the current work
     */
    public static void requestOffsets(OffsetFragment offsetFragment) {
        // The waiting dialog stays up until OffsetCheckCallback dismisses it, whatever the result.
        DialogHelper.showWaitingDialog(offsetFragment.activity);
        new UpdatePayOffsetTask(offsetFragment.app, new OffsetCheckCallback(offsetFragment))
                .executeOnExecutor(Executors.newSingleThreadExecutor(),
                        new UpdatePayOffsetTask.OffsetParams(offsetFragment.workId,
                                offsetFragment.selectedOffset != null ? offsetFragment.selectedOffset.getId() : "",
                                offsetFragment.selectedOffset != null ? offsetFragment.selectedOffset.getName() : ""));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_offset, container, false);
        this.recyclerView = (ClickableRecyclerView) this.rootView.findViewById(R.id.recycler_offset);
        this.backButton = (MtaxiButton) this.rootView.findViewById(R.id.btn_back);
        this.cancelButton = (MtaxiButton) this.rootView.findViewById(R.id.btn_offset_cancel);
        this.backButton.setOnClickListener(new OffsetBackClickListener(this));
        this.cancelButton.setOnClickListener(new NoneSelectionClickListener(this));
        this.recyclerView.setOnItemClickListener(new OffsetItemClickListener(this));
        Bundle bundle = getArguments();
        // Arguments and an origin are required, since both are dereferenced. workId is null when
        // absent, and the offset and carGroup strings default to empty.
        this.workId = bundle.containsKey("workId") ? bundle.getString("workId") : null;
        Address origin = (Address) bundle.getSerializable("origin");
        this.offset = bundle.getString("offset", "");
        this.carGroup = bundle.getString("carGroup", "");
        this.isOnCar = bundle.getBoolean("isOnCar", false);
        // A null or empty country means the origin has not been geocoded yet, so its address text
        // is geocoded first with the app's current map API.
        if (origin.getCountry() != null && origin.getCountry().length() > 0) {
            bindOffsets(origin);
        } else {
            TaxiApp taxiApp = this.app;
            new GeocodeTask(taxiApp, new OriginGeocodeCallback(this), taxiApp.networkState.mapApi, true)
                    .executeOnExecutor(Executors.newSingleThreadExecutor(), origin.getAddress());
        }
        return this.rootView;
    }

    public final void bindOffsets(Address address) {
        // findOffsets is called twice with the same location. A null result keeps the list's
        // previous contents, initially empty, and the adapter also receives the current offset
        // string.
        if (this.app.locationProvider.findOffsets(address.getLocation()) != null) {
            this.offsets = this.app.locationProvider.findOffsets(address.getLocation());
        }
        this.adapter = new OffsetAdapter(this.activity, this.offsets, this.offset);
        this.recyclerView.setAdapter(this.adapter);
    }

    public interface OffsetListener {
        void onOffsetSelected(Offset offset);
    }
}
