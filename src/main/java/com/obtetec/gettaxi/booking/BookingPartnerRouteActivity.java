/*
 * Shows partner routes in a clickable list that a search box filters. onCreate wires the close
 * button, the search watcher and the item click listener, then attaches RouteAdapter with an empty
 * filtered list and no items. It then shows a progress dialog and starts PartnerRouteQueryTask on
 * its own single-thread executor, giving it a TargetAdapter built around this activity.
 * RouteAdapter binds each row from its filtered list.
 */
package com.obtetec.gettaxi.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingPartnerRoute;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.FilterableListAdapter;
import unnamed.LayoutUtils;
import unnamed.PartnerRouteCloseClickListener;
import unnamed.PartnerRouteQueryTask;
import unnamed.RouteSelectListener;
import unnamed.TargetAdapter;

/**
 * 選擇合作夥伴路線的畫面
 * */
public class BookingPartnerRouteActivity extends BaseActivity2 {

    /** 這一個值不使用 */
    public static final int noneValue = 0;

    public MtaxiButton closeButton;

    public EditText searchInput;

    public ClickableRecyclerView routeList;

    public RouteAdapter routeAdapter;

    /**
     * Rows are bound from the filtered list inherited from FilterableListAdapter, not from items,
     * so a position indexes filtered.
     */
    public static final class RouteAdapter extends FilterableListAdapter {

        public RouteAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new RouteViewHolder(
                    LayoutUtils.inflateLayout(parent, R.layout.item_booking_partner_route, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final RouteViewHolder h = (RouteViewHolder) holder;
            // Each filtered entry must be a BookingPartnerRoute, or the cast throws
            // ClassCastException; only its name is shown.
            final BookingPartnerRoute r = (BookingPartnerRoute) filtered.get(position);
            h.titleView.setText(r.getName());
        }

        public static final class RouteViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;

            public RouteViewHolder(@NonNull final View itemView) {
                super(itemView);
                // The row layout must contain a text_route view, or titleView is null and binding
                // fails.
                titleView = itemView.findViewById(R.id.text_route);
            }

        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_partner_route);

        closeButton = findViewById(R.id.btn_close);
        searchInput = findViewById(R.id.edit_search);
        routeList = findViewById(R.id.list);

        closeButton.setOnClickListener(new PartnerRouteCloseClickListener(this));

        searchInput.addTextChangedListener(new PartnerRouteTextWatcher(this));

        routeList.setOnItemClickListener(new RouteSelectListener(this));

        routeAdapter = new RouteAdapter(this);

        // The list starts with an empty filtered list and null items, so onBindViewHolder has no
        // entries to read until they are filled.
        routeAdapter.filtered = new ArrayList<>();
        routeAdapter.items = null;

        routeList.setAdapter(routeAdapter);

        // The progress dialog goes up before the query starts, so the user waits on it while
        // routes load.
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));

        // 讀取合作路線資料
        final PartnerRouteQueryTask task = new PartnerRouteQueryTask(new TargetAdapter(this));

        // A new single-thread executor runs the query off the main thread; the task takes no
        // parameters here.
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
    }


}
