/*
 * Screen for choosing a flight number for a given date. onCreate binds the views and wires the
 * back, item-click and search-text listeners. It reads the previously selected flight and the date
 * from the intent and attaches a FlightNumberAdapter. Last, it starts a FlightNumberLoader for
 * that date on a new single-thread executor, and the loader reports its results to a
 * FlightSearchCallback.
 */
package com.obtetec.gettaxi.booking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FlightNumberInfo;
import com.obtetec.gettaxi.view.ClearableEditText;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BackButtonListener;
import unnamed.BaseActivity2;
import unnamed.FlightItemClickListener;
import unnamed.FlightNumberAdapter;
import unnamed.FlightNumberLoader;
import unnamed.FlightSearchCallback;
import unnamed.SearchTextWatcher;

public class SelectFlightNumber extends BaseActivity2 {

    public String date;
    public MtaxiButton backButton;
    public ClearableEditText searchEditText;
    public TextView notFoundText;
    public FlightNumberInfo selectedFlightNumber;
    public ArrayList<FlightNumberInfo> flightNumbers;
    public ClickableRecyclerView flightNumberList;
    public FlightNumberAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_flight_number);
        backButton = findViewById(R.id.btn_back);
        searchEditText = findViewById(R.id.edit_text);
        flightNumberList = findViewById(R.id.recycler_flight_number);
        notFoundText = findViewById(R.id.text_not_found);

        backButton.setOnClickListener(new BackButtonListener(this));
        flightNumberList.setOnItemClickListener(new FlightItemClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 1));

        Intent intent = getIntent();
        selectedFlightNumber = (FlightNumberInfo) intent.getSerializableExtra("selectedFlightNumberInfo");
        date = intent.getStringExtra("date");
        intent.getStringExtra("airport");

        // The search field gets focus at once, so typing goes straight into it.
        searchEditText.requestFocus();
        adapter = new FlightNumberAdapter(this);
        flightNumberList.setAdapter(adapter);
        FlightSearchCallback callback = new FlightSearchCallback(this, 2);
        FlightNumberLoader loader = new FlightNumberLoader();
        // The callback is assigned before the loader starts, so a result can be delivered as soon
        // as loading ends.
        loader.callback = callback;

        FlightNumberLoader.LoadParams params = new FlightNumberLoader.LoadParams();
        params.date = date;
        // Each onCreate creates its own single-thread executor, so the load for the date runs off
        // the main thread.
        loader.executeOnExecutor(Executors.newSingleThreadExecutor(), params);
    }
}
