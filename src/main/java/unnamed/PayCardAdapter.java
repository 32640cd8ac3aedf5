/*
 * List adapter for payment cards. Rows are recycled through a view holder. Each row shows an
 * optional selected/unselected mark, the card title bound by TaxiHelper, a lock message and a
 * default-card icon. The two constructors pick the mode: selection marks against an id, or a
 * default icon matched by card number.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.menu.MenuPaySetting;

import java.util.ArrayList;

public final class PayCardAdapter extends ArrayAdapterBase<PayCardBean> {
   /**
    * Card number whose row shows the default icon. It is empty in selection mode, so no icon shows
    * there.
    */
   public final String filterText;
   public final TaxiApp taxiApp;
   public final String selectedId;
   /**
    * True only from the selection constructor, and it controls whether trailing check marks are
    * drawn.
    */
   public final boolean showSelection;

   /**
    * Selection mode: marks the card whose id equals selectedId.
    */
   public PayCardAdapter(TaxiApp app, Context context, ArrayList<PayCardBean> list, String selectedId) {
       super(context, list);
       filterText = "";
       taxiApp = app;
       this.selectedId = selectedId;
       showSelection = true;
   }

   @Override
   public final View getView(int position, View row, ViewGroup container) {
      PayCardAdapter.PayCardViewHolder viewHolder;
      // A new row is inflated only when none is recycled. Its views are looked up once and cached
      // in the tag.
      if (row == null) {
         row = LayoutInflater.from(this.context).inflate(R.layout.item_paymethod, container, false);
         ConstraintLayout layout = (ConstraintLayout)row.findViewById(R.id.layout_paymethod);
         TextView title = (TextView)row.findViewById(R.id.text_paymethod);
         TextView msg = (TextView)row.findViewById(R.id.text_msg);
         TextView defaultIcon = (TextView)row.findViewById(R.id.text_default_card_icon);

         viewHolder = new PayCardAdapter.PayCardViewHolder();
          viewHolder.title = title;
          viewHolder.message = msg;
          viewHolder.defaultIcon = defaultIcon;
         row.setTag(viewHolder);
      } else {
         viewHolder = (PayCardAdapter.PayCardViewHolder)row.getTag();
      }

      PayCardBean item = this.items.get(position);
      // For a non-Chinese locale the ez-pay card number is replaced on the item itself with the
      // display title. The list data is changed, not just the row.
      if (taxiApp.getString(R.string.mpay_ez_pay).equals(item.getCardNum()) && !taxiApp.getLocale().contains("zh")) {
          item.setCardNum(taxiApp.getString(R.string.mpay_ez_pay_title));
      }

      if (this.showSelection) {
          // Matching uses item.getId().equals, so an item with a null id would throw here.
          Drawable icon = (item.getId().equals(selectedId) ? row.getResources().getDrawable(
              R.drawable.ic_mark_selected) : row.getResources().getDrawable(R.drawable.ic_mark_unselected));
         viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
      }

      TaxiHelper.bindPayMethodView(taxiApp, viewHolder.title, new PayMethod(1), item, false, null);
      // The message view is only shown or hidden here. Its text is not set in this method.
      if (item.getLockMsg() != null && item.getLockMsg().length() > 0) {
    	  viewHolder.message.setVisibility(View.VISIBLE);
      } else {
    	  viewHolder.message.setVisibility(View.GONE);
      }

      TextView defaultIcon = viewHolder.defaultIcon;
      // The icon shows only when filterText is non-empty and equals the card number. The null
      // checks allow layouts that lack the icon view.
      if (filterText != null && filterText.length() > 0 && item.getCardNum().equals(filterText)) {
         if (defaultIcon != null) {
        	 defaultIcon.setVisibility(View.VISIBLE);
         }
      } else {
         if (defaultIcon != null) {
        	 defaultIcon.setVisibility(View.GONE);
         }
      }

      return row;
   }

   /**
    * Holds the per-row views so that recycled rows skip findViewById.
    */
   public final class PayCardViewHolder {
      public TextView title;
      public TextView message;
      public TextView defaultIcon;
   }

    /**
     * Default-card mode: no selection marks, and the row whose card number equals creditCardNumber
     * gets the default icon.
     */
    public PayCardAdapter(TaxiApp taxiApp, MenuPaySetting listener, ArrayList<PayCardBean> data, String creditCardNumber) {
        super(listener, data);
        this.taxiApp = taxiApp;
        selectedId = "";
        showSelection = false;
        filterText = creditCardNumber;
    }

}
