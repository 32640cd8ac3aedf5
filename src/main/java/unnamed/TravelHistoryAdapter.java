package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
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
  
  public TravelHistoryAdapter(Context paramContext, ArrayList paramArrayList)
  {
    super(paramContext, paramArrayList);
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    HistoryViewHolder localHistoryViewHolder = (HistoryViewHolder)paramViewHolder;
    Context localContext = this.activity;
    History localHistory = (History)this.items.get(paramInt);
    // Formats use the Taiwan locale, e.g. "2024/3/5" and "14:07".
    Locale localLocale = Locale.TAIWAN;
    SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("yyyy/M/d", localLocale);
    SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("HH:mm", localLocale);
    TextView localTextView1 = localHistoryViewHolder.dateView;
    LinearLayout localLinearLayout = localHistoryViewHolder.pointLayout;
    TextView localTextView2 = localHistoryViewHolder.payView;
    TextView localTextView3 = localHistoryViewHolder.ratingView;
    TextView localTextView4 = localHistoryViewHolder.priceView;
    localTextView1.setText(localSimpleDateFormat1.format(Long.valueOf(localHistory.getCreateTime())));
    localHistoryViewHolder.timeView.setText(localSimpleDateFormat2.format(Long.valueOf(localHistory.getCreateTime())));
    localHistoryViewHolder.typeView.setVisibility(localHistory.isTwdd() ? 0 : 8);
    // A hidden record shows only the deleted label. Every other view is hidden and the method
    // returns early, so nothing below runs.
    if (localHistory.isHide())
    {
      localTextView4.setText(this.context.getString(R.string.menu_history_travel_detail_deleted));
      localTextView3.setVisibility(8);
      localTextView2.setVisibility(8);
      localLinearLayout.setVisibility(8);
      return;
    }
    localTextView3.setVisibility(0);
    localTextView2.setVisibility(0);
    localLinearLayout.setVisibility(0);
    String str1;
    if (localHistory.getRating() > 0) {
      str1 = this.context.getString(R.string.menu_history_rating_star).replace("@rating", String.valueOf(localHistory.getRating()));
    } else {
      // A rating of 0 or less shows an empty text.
      str1 = "";
    }
    localTextView3.setText(str1);
    localTextView2.setText(localHistory.getPaymethod());
    new StringBuilder(localHistory.getDispCannedMsg());
    if ((localHistory.getDispMemo() != null) && (localHistory.getDispMemo().length() > 0)) {
      localHistory.getDispMemo();
    }
    String str2;
    // State 100 shows the cancel label and state 7 the abort label; otherwise a positive price
    // shows as "$120" and anything else as "$-".
    if (localHistory.getState() == 100) {
      str2 = localContext.getString(R.string.menu_history_cancel);
    } else if (localHistory.getState() == 7) {
      str2 = localContext.getString(R.string.menu_history_car_abort);
    } else if (localHistory.getPrice() > 0) {
      str2 = String.format(localLocale, "$%d", new Object[] { Integer.valueOf(localHistory.getPrice()) });
    } else {
      str2 = "$-";
    }
    localTextView4.setText(str2);
    // Rows are recycled, so old point views are removed before new ones are added.
    localHistoryViewHolder.pointLayout.removeAllViews();
    ArrayList localArrayList = new ArrayList();
    if ((localHistory.getPoint() != null) && (!localHistory.getPoint().isEmpty()))
    {
      // The first and the last point are shown.
      localArrayList.add((Address)localHistory.getPoint().get(0));
      if (localHistory.getPoint().size() >= 2)
        localArrayList.add((Address)localHistory.getPoint().get(localHistory.getPoint().size() - 1));
      TaxiHelper.buildAddressViews(localHistoryViewHolder.pointLayout, localArrayList, false, null, true, false);
      // With a single point and a package other than com.obtetec.callcar, a GPS path lookup by work id
      // is started to fill in more detail later.
      if ((localHistory.getPoint().size() == 1) && (!"com.obtetec.callcar".equals(this.context.getPackageName())))
      {
        try
        {
          TaxiApp localTaxiApp = (TaxiApp)TaxiApp.appContext.getApplicationContext();
          // Each bind creates a new single-thread executor.
          new GpsPathTask(new PickupLocationHandler(this, localTaxiApp, localHistory)).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[] { localHistory.getWorkId() });
        }
        catch (Exception localException)
        {
          CrashlyticsLogger.logDefault();
        }
      }
    }
    // For a driver record with no price yet, a callDriverId, and a state that is not cancelled
    // (100), aborted (7) or -7, the price is fetched again and set through the callback.
    if ((localHistory.isTwdd()) && (localHistory.getPrice() <= 0) && (localHistory.getCalldriverId() != null) && (localHistory.getCalldriverId().length() > 0) && (localHistory.getState() != 100) && (localHistory.getState() != 7) && (localHistory.getState() != -7))
    {
      TaxiApp localTaxiApp = (TaxiApp)TaxiApp.appContext.getApplicationContext();
      new CallDriverTask(localTaxiApp, new PriceUpdateCallback(this, localHistory, localHistoryViewHolder)).executeOnExecutor(Executors.newSingleThreadExecutor(), new CallDriverTask.Request[] { new CallDriverTask.Request(localHistory.getCalldriverId()) });
    }
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutUtils.inflateLayout(paramViewGroup, R.layout.item_travel_history, paramViewGroup, false);
    HistoryViewHolder localHistoryViewHolder = new HistoryViewHolder(localView);
    localHistoryViewHolder.timeView = ((TextView)localView.findViewById(R.id.text_time));
    localHistoryViewHolder.dateView = ((TextView)localView.findViewById(R.id.text_date));
    localHistoryViewHolder.ratingView = ((TextView)localView.findViewById(R.id.text_rating));
    localHistoryViewHolder.payView = ((TextView)localView.findViewById(R.id.text_pay));
    localHistoryViewHolder.priceView = ((TextView)localView.findViewById(R.id.text_price));
    localHistoryViewHolder.typeView = ((TextView)localView.findViewById(R.id.text_type));
    localHistoryViewHolder.pointLayout = ((LinearLayout)localView.findViewById(R.id.layout_point));
    return localHistoryViewHolder;
  }
  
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
    
    public HistoryViewHolder(View paramView)
    {
      super(paramView);
    }
  }
}
