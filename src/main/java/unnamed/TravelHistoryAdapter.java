/*
 * Binds travel history records to RecyclerView rows and starts background lookups that finish a
 * row later. onCreateViewHolder inflates the row and caches its views in a HistoryViewHolder, and
 * onBindViewHolder fills them from the History at that position. Hidden records show only date,
 * time, type and a deleted label; other rows also get rating, payment, price and points, and may
 * start a GPS path task or a call-driver task.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Travel history list rows: date, time, payment, rating, price, and the pickup and last points.
 */
public final class TravelHistoryAdapter
  extends BaseListAdapter
{
  /**
   * activity must be set before binding, because it supplies the cancel and abort labels.
   */
  public BaseActivity2 activity;
  
  public TravelHistoryAdapter(Context context, ArrayList items)
  {
    super(context, items);
  }
  
  /**
   * Rows are recycled, so every view whose visibility or content differs between cases is set
   * again on each bind.
   */
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    HistoryViewHolder holder = (HistoryViewHolder)viewHolder;
    History history = (History)this.items.get(position);
    Locale locale = Locale.TAIWAN;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", locale);
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
    TextView dateView = holder.dateView;
    LinearLayout pointLayout = holder.pointLayout;
    TextView payView = holder.payView;
    TextView ratingView = holder.ratingView;
    TextView priceView = holder.priceView;
    // The create time is passed as a Long, which SimpleDateFormat formats as epoch milliseconds:
    // an unpadded year/month/day date and a 24-hour time.
    dateView.setText(dateFormat.format(Long.valueOf(history.getCreateTime())));
    holder.timeView.setText(timeFormat.format(Long.valueOf(history.getCreateTime())));
    holder.typeView.setVisibility(history.isTwdd() ? View.VISIBLE : View.GONE);
    // The early return skips the price logic, the point list and both background tasks, so no
    // lookups start for hidden records.
    if (history.isHide())
    {
      priceView.setText(this.context.getString(R.string.menu_history_travel_detail_deleted));
      ratingView.setVisibility(View.GONE);
      payView.setVisibility(View.GONE);
      pointLayout.setVisibility(View.GONE);
      return;
    }
    // These are made visible again because a recycled holder may last have shown a hidden record.
    ratingView.setVisibility(View.VISIBLE);
    payView.setVisibility(View.VISIBLE);
    pointLayout.setVisibility(View.VISIBLE);
    String ratingText;
    // A rating of 0 or less shows no text; otherwise the @rating placeholder in the string
    // resource is replaced, so a rating of 4 puts 4 into that label.
    if (history.getRating() > 0) {
      ratingText = this.context.getString(R.string.menu_history_rating_star).replace("@rating", String.valueOf(history.getRating()));
    } else {
      ratingText = "";
    }
    ratingView.setText(ratingText);
    payView.setText(history.getPaymethod());
    new StringBuilder(history.getDispCannedMsg());
    if ((history.getDispMemo() != null) && (history.getDispMemo().length() > 0)) {
      history.getDispMemo();
    }
    String priceText;
    // State is checked before price: 100 shows the cancel label and 7 the abort label even when a
    // price is set; otherwise a price of 250 gives "$250" and 0 or less gives "$-".
    if (history.getState() == 100) {
      priceText = this.activity.getString(R.string.menu_history_cancel);
    } else if (history.getState() == 7) {
      priceText = this.activity.getString(R.string.menu_history_car_abort);
    } else if (history.getPrice() > 0) {
      priceText = String.format(locale, "$%d", new Object[] { Integer.valueOf(history.getPrice()) });
    } else {
      priceText = "$-";
    }
    priceView.setText(priceText);
    // Point views from a previous bind are removed before new ones are added.
    holder.pointLayout.removeAllViews();
    ArrayList shownPoints = new ArrayList();
    if ((history.getPoint() != null) && (!history.getPoint().isEmpty()))
    {
      // The first and the last point are shown.
      shownPoints.add(history.getPoint().get(0));
      // With one point only that point is added, so it is not shown twice.
      if (history.getPoint().size() >= 2)
        shownPoints.add(history.getPoint().get(history.getPoint().size() - 1));
      TaxiHelper.buildAddressViews(holder.pointLayout, shownPoints, false, null, true, false);
      // With a single point and a package other than com.obtetec.callcar, a GPS path lookup by work id
      // is started to fill in more detail later.
      if ((history.getPoint().size() == 1) && (!"com.obtetec.callcar".equals(this.context.getPackageName())))
      {
        try
        {
          TaxiApp taxiApp = (TaxiApp)TaxiApp.appContext.getApplicationContext();
          // Each bind creates a new single-thread executor, shut down once its task is submitted.
          ExecutorService executor = Executors.newSingleThreadExecutor();
          new GpsPathTask(new PickupLocationHandler(this, taxiApp, history)).executeOnExecutor(executor, new String[] { history.getWorkId() });
          executor.shutdown();
        }
        catch (Exception e)
        {
          CrashlyticsLogger.logDefault();
        }
      }
    }
    // Runs only for a record flagged by isTwdd with no positive price, a non-empty call driver id
    // and a state other than 100, 7 and -7; PriceUpdateCallback receives this adapter, the record
    // and the holder.
    if ((history.isTwdd()) && (history.getPrice() <= 0) && (history.getCalldriverId() != null) && (history.getCalldriverId().length() > 0) && (history.getState() != 100) && (history.getState() != 7) && (history.getState() != -7))
    {
      TaxiApp taxiApp = (TaxiApp)TaxiApp.appContext.getApplicationContext();
      ExecutorService executor = Executors.newSingleThreadExecutor();
      new CallDriverTask(taxiApp, new PriceUpdateCallback(this, history, holder)).executeOnExecutor(executor, new CallDriverTask.Request[] { new CallDriverTask.Request(history.getCalldriverId()) });
      executor.shutdown();
    }
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutUtils.inflateLayout(parent, R.layout.item_travel_history, parent, false);
    HistoryViewHolder holder = new HistoryViewHolder(view);
    // Views are looked up once here and kept in the holder, so binding needs no findViewById
    // calls.
    holder.timeView = ((TextView)view.findViewById(R.id.text_time));
    holder.dateView = ((TextView)view.findViewById(R.id.text_date));
    holder.ratingView = ((TextView)view.findViewById(R.id.text_rating));
    holder.payView = ((TextView)view.findViewById(R.id.text_pay));
    holder.priceView = ((TextView)view.findViewById(R.id.text_price));
    holder.typeView = ((TextView)view.findViewById(R.id.text_type));
    holder.pointLayout = ((LinearLayout)view.findViewById(R.id.layout_point));
    return holder;
  }
  
  /**
   * Fields are filled by onCreateViewHolder, not by this constructor, so a holder built anywhere
   * else has all views null.
   */
  public final class HistoryViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView dateView;
    public LinearLayout pointLayout;
    public TextView payView;
    public TextView priceView;
    public TextView ratingView;
    public TextView timeView;
    public TextView typeView;
    
    public HistoryViewHolder(View itemView)
    {
      super(itemView);
    }
  }
}
