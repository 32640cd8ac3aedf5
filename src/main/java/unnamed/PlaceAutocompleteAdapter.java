/*
 * Drives place autocomplete results in a RecyclerView. search starts a PlaceSearchTask on a
 * one-thread executor with the query text and, in mode 0, a latitude,longitude string. The task
 * reports to resultCallback, which either sends a lone unnamed, address-less result to
 * AddressLookupTask or puts the list into the adapter with setItems. onBindViewHolder then draws
 * each PlaceItem in one of three forms: a styled name line with detail, a numbered no-result row,
 * or a plain name and address pair.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PlaceAutocompleteAdapter extends BaseListAdapter {
    public final BaseActivity2 activity;
    /**
     * A single thread, so queued searches run one at a time in the order they were started.
     */
    public final ExecutorService executor;
    public final TaxiApp app;
    public final ResultCallback5 resultCallback;
    /**
     * query and useCurrentLocation hold the most recent search. resultCallback reads
     * useCurrentLocation when it starts an address lookup.
     */
    public String query;
    public PlaceSearchTask searchTask;
    public boolean useCurrentLocation;
    public int selectedPosition;

    public PlaceAutocompleteAdapter(BaseActivity2 baseworkactivity, TaxiApp taxiapp) {
        super(baseworkactivity);
        executor = Executors.newFixedThreadPool(1);
        selectedPosition = -1;
        resultCallback = new ResultCallback5() {

            // A null result empties the adapter. Any list not sent for address lookup replaces the
            // items as it is, and on MainActivity updateFabVisibility(false) is called first.
            @Override
            public final void onResult(Object result) {
                ArrayList places = (ArrayList)result;
                if (places != null) {
                    if (places.size() == 1 && ((PlaceItem)places.get(0)).name.length() == 0 && ((PlaceItem)places.get(0)).buildLabel().length() > 0) {
                        // a single result without name and address is completed by looking up its label
                        if (places.size() == 1 && ((PlaceItem)places.get(0)).address.length() == 0) {
                            // The lookup runs on a new single-thread executor rather than the
                            // adapter's, and this branch returns without changing the items.
                            new AddressLookupTask(app, new PlaceLookupHandler(PlaceAutocompleteAdapter.this, places, places), useCurrentLocation)
                                    .executeOnExecutor(Executors.newSingleThreadExecutor(), new String[] {
                                            ((PlaceItem)places.get(0)).buildLabel()
                                        }
                                    );
                            return;
                        }
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).updateFabVisibility(false);
                        }
                        setItems(places);
                        return;
                    }
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).updateFabVisibility(false);
                    }
                    setItems(places);
                    return;
                }
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updateFabVisibility(false);
                }
                setItems(new ArrayList<PlaceItem>());
            }
        };
        app = taxiapp;
        activity = baseworkactivity;
    }

    /**
     * Mode 0 asks for a location-biased search: with a last known position of 25.03, 121.56 the
     * second task argument is 25.03,121.56. Other modes, or no known position, pass an empty
     * string.
     */
    public final void search(int mode, String text) {
        StringBuilder stringbuilder = new StringBuilder();
        if (mode == 0 && LocationUtils.getLastLatLng(activity) != null) {
            stringbuilder.append(LocationUtils.getLastLatLng(activity).latitude);
            stringbuilder.append(",");
            stringbuilder.append(LocationUtils.getLastLatLng(activity).longitude);
        }
        query = text;
        boolean flag;
        MapApiType nettype;
        if (mode == 0) {
            flag = true;
        } else {
            flag = false;
        }
        useCurrentLocation = flag;
        // Only a task that is still running is cancelled. The replacement is built new because an
        // AsyncTask can execute only once.
        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.cancel(true);
        }
        nettype = app.networkState.mapApi;
        boolean flag1;
        if (mode == 0) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        searchTask = new PlaceSearchTask();
        searchTask.callback = resultCallback;
        searchTask.app = app;
        searchTask.apiType = nettype;
        searchTask.useCurrentLocation = flag1;
        searchTask.executeOnExecutor(executor, new String[]{
                text,
                stringbuilder.length() <= 0 ? "" : stringbuilder.toString()
            }
        );
    }

    /**
     * Holds one row's views. The constructor leaves the fields null and onCreateViewHolder fills
     * them.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout addressLayout;
        public LinearLayout noResultLayout;
        public TextView primaryText;
        public TextView secondaryText;
        public TextView noResultText;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is looked up once here, so binding reuses the holder's references.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_autocomplete_place, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_autocomplete);
        holder.addressLayout = (LinearLayout) view.findViewById(R.id.layout_address);
        holder.primaryText = (TextView) view.findViewById(R.id.text_primary);
        holder.secondaryText = (TextView) view.findViewById(R.id.text_secondary);
        holder.noResultLayout = (LinearLayout) view.findViewById(R.id.layout_no_result);
        holder.noResultText = (TextView) view.findViewById(R.id.text_no_result);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // A row takes one of three forms: a named place, a no-result row when the last item is
        // flagged noResult, or an unnamed place shown by its primary or fallback text.
        PlaceItem placeitem = (PlaceItem) items.get(position);
        String s = placeitem.name;
        String s1 = placeitem.address;
        String fallbackName = placeitem.fallbackName;
        // The primary text falls back to fallbackName when empty. The detail after the two spaces
        // is detailOverride when that is non-empty, otherwise label.
        if (s.length() > 0) {
            holder.addressLayout.setVisibility(View.VISIBLE);
            holder.noResultLayout.setVisibility(View.GONE);
            String detail;
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
            SpannableStringBuilder spannablestringbuilder2 = spannablestringbuilder.append(placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName).append("  ");
            String xtraDetail = placeitem.detailOverride;
            if ((xtraDetail == null ? "" : xtraDetail).length() > 0) {
                detail = placeitem.detailOverride;
                if (detail == null) {
                    detail = "";
                }
            } else {
                detail = placeitem.label;
            }
            spannablestringbuilder2.append(detail);
            // Spans start one past the primary text, inside the two-space gap, and flag 34 is
            // SPAN_EXCLUSIVE_INCLUSIVE.
            spannablestringbuilder.setSpan(new StyleSpan(Typeface.NORMAL), (placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText().length() : fallbackName.length()) + 1, spannablestringbuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // For primary text Main Hall and detail North, the text is Main Hall  North, 16
            // characters long, so both spans cover index 10 to 16. The size span sets 14 dp
            // because its second argument is true.
            spannablestringbuilder.setSpan(new AbsoluteSizeSpan(14, true), (placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName).length() + 1, spannablestringbuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.primaryText.setText(spannablestringbuilder);
            // The row is single-line only when the fallback name is shown, so a real primary text
            // may wrap.
            holder.primaryText.setSingleLine(!(placeitem.getPrimaryText().length() > 0));
            TextView textview = holder.secondaryText;
            String subtitle = placeitem.subtitle;
            // The secondary line shows the subtitle when non-empty, otherwise the address.
            if ((subtitle == null ? "" : subtitle).length() > 0) {
                s1 = placeitem.subtitle;
                if (s1 == null) {
                    s1 = "";
                }
            }
            textview.setText(s1);
        } else if (items.get(getItemCount() - 1) != null && ((PlaceItem) items.get(getItemCount() - 1)).noResult) {
            holder.addressLayout.setVisibility(View.GONE);
            holder.noResultLayout.setVisibility(View.VISIBLE);
            if (placeitem.noResult) {
                // Position 0 gives "1. " followed by the address_no_result string with @address
                // replaced by the row's text. Rows not flagged noResult get "1." with no space.
                holder.noResultText.setText(new StringBuilder().append(position + 1).append(". ").append(app.getString(R.string.address_no_result).replace("@address", placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName)).toString());
            } else {
                holder.noResultText.setText(new StringBuilder().append(position + 1).append(".").append(placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName).toString());
            }
        } else {
            holder.addressLayout.setVisibility(View.VISIBLE);
            holder.noResultLayout.setVisibility(View.GONE);
            TextView textview1 = holder.secondaryText;
            holder.primaryText.setText(placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName);
            holder.primaryText.setSingleLine(!(placeitem.getPrimaryText().length() > 0));
            // With no address, the secondary line repeats the primary or fallback text. Otherwise
            // a non-empty subtitle takes the place of the address.
            if (s1 == null || s1.length() <= 0) {
                textview1.setText(placeitem.getPrimaryText().length() > 0 ? placeitem.getPrimaryText() : fallbackName);
            } else {
                String subtitle = placeitem.subtitle;
                if (subtitle == null) {
                    s = "";
                } else {
                    s = subtitle;
                }
                if (s.length() > 0) {
                    s1 = placeitem.subtitle;
                    if (s1 == null) {
                        s = "";
                    } else {
                        s = s1;
                    }
                } else {
                    s = s1;
                }
                textview1.setText(s);
            }
        }
    }

}
