/*
 * List adapter that renders ride history rows. Each row shows the date, the time, a driver or
 * rating line, the payment method, the price and the first and last route points. Row views are
 * inflated once and then reused through a ViewHolder stored in the view tag. For a history entry
 * with a single stored point, it also starts a GpsPathTask on the shared executor, and a
 * RouteLoadCallback receives that row's point layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class HistoryListAdapter extends ArrayAdapterBase<History> {
    /**
     * Executor for the background route-loading tasks; nothing in this adapter assigns it.
     */
    public ExecutorService executor;

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        Context context = this.context;
        // A new row view is inflated, and its child views are looked up and cached in a ViewHolder
        // tag. A recycled view reuses its tag, so every field below must be reset for each
        // position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);

            TextView dateView = view.findViewById(R.id.text_date);
            TextView timeView = view.findViewById(R.id.text_time);
            TextView ratingView = view.findViewById(R.id.text_rating);
            TextView payView = view.findViewById(R.id.text_pay);
            TextView priceView = view.findViewById(R.id.text_price);
            LinearLayout pointLayout = view.findViewById(R.id.layout_point);

            ViewHolder h = new ViewHolder();
            h.dateView = dateView;
            h.timeView = timeView;
            h.ratingView = ratingView;
            h.payView = payView;
            h.priceView = priceView;
            h.pointLayout = pointLayout;
            view.setTag(h);
            holder = h;

        } else {
            holder = (ViewHolder) view.getTag();
        }
        History history = (History) items.get(position);

        Locale locale = Locale.TAIWAN;
        // Formats are created per call with the Taiwan locale. "yyyy/M/d" leaves the month and day
        // unpadded, and "HH:mm" gives a 24-hour time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", locale);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);

        TextView dateView2 = holder.dateView;
        LinearLayout pointLayout2 = holder.pointLayout;

        TextView ratingView2 = holder.ratingView;

        dateView2.setText(dateFormat.format(Long.valueOf(history.getCreateTime())));
        holder.timeView.setText(timeFormat.format(Long.valueOf(history.getCreateTime())));

        // In the callcar build, the line shows either the plate number or the driver's mvpn,
        // depending on drvDisplay. Otherwise it shows the rating template with "@rating" replaced:
        // a rating of 4 becomes "4". A rating of zero or less clears the text, so a recycled row
        // does not keep an old rating.
        if (TaxiApp.isCallcarApp()) {
            String drvDisplay = history.getDrvDisplay();
            if ("plate".equals(drvDisplay)) {
                String carPlateNo2 = TaxiApp.appContext.getString(R.string.car_coming_car_no);
                ratingView2.setText(carPlateNo2 + ": " + history.getDriver());
            } else {
                ratingView2.setText(TaxiApp.appContext.getString(R.string.car_coming_driver_mvpn) + ": " + history.getMvpn());
            }
        } else if (history.getRating() > 0) {
            ratingView2.setText(context.getString(R.string.menu_history_rating_star).replace("@rating", String.valueOf(history.getRating())));
        } else {
            ratingView2.setText("");
        }
        holder.payView.setText(history.getPaymethod());
        StringBuilder sb = new StringBuilder(history.getDispCannedMsg());
        if (history.getDispMemo() != null && history.getDispMemo().length() > 0) {
            history.getDispMemo();
        }

        TextView priceView2 = holder.priceView;
        // A positive price of 250 is shown as "$250", and zero or a negative price shows nothing.
        String priceStr = history.getPrice() > 0 ? String.format(locale, "$%d", new Object[]{Integer.valueOf(history.getPrice())}) : "";
        priceView2.setText(priceStr);
        // Cleared first because a recycled row may still hold address views from another position.
        pointLayout2.removeAllViews();
        ArrayList<Address> points = new ArrayList<>();
        // Only the endpoints are shown. For 4 stored points, indices 0 and 3 are added, and a
        // single point gives a one-item list.
        if (history.getPoint() != null && !history.getPoint().isEmpty()) {
            points.add((Address) history.getPoint().get(0));
            if (history.getPoint().size() >= 2) {
                points.add((Address) history.getPoint().get(history.getPoint().size() - 1));
            }
            TaxiHelper.buildAddressViews(pointLayout2, points, false, null, false, false);
            // With only one stored point, the route is loaded in the background, except in the
            // com.obtetec.callcar package.
            if (history.getPoint().size() == 1 && !"com.obtetec.callcar".equals(context.getPackageName())) {
                try {
                    // The callback gets the row's point layout, and the work id is the task's only
                    // argument. Any exception while starting the task is logged instead of
                    // breaking the row.
                    RouteLoadCallback routeLoadCallback = new RouteLoadCallback(this, (TaxiApp) TaxiApp.appContext.getApplicationContext(), history, pointLayout2);
                    GpsPathTask gpsPathTask = new GpsPathTask(routeLoadCallback);
                    gpsPathTask.executeOnExecutor(executor, new String[]{history.getWorkId()});
                } catch (Exception e) {
                    CrashlyticsLogger.logDefault();
                }
            }
        }
        return view;
    }

    public HistoryListAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    /**
     * Cache of one row's child views, stored as that row's tag.
     */
    public final class ViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView ratingView;
        public TextView payView;
        public TextView priceView;
        public LinearLayout pointLayout;

    }
}
