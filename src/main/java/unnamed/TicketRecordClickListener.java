/*
 * Handles a tap on the discount record list. In the ticket tab it records the tapped ticket as
 * selected, both in preferences and on the screen, refreshes the list highlight and buttons, and
 * may report the choice to the hosting activity.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.util.ClickableRecyclerView;

public final class TicketRecordClickListener implements ClickableRecyclerView.ItemClickListener {
   public final DiscountRecordFragment owner;

   public TicketRecordClickListener(DiscountRecordFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(View v, int i) {
      DiscountRecordFragment owner = this.owner;
      int tabIndex = owner.tab;
      int defaultType = DiscountMainRecordActivity.defaultType;
      // Taps in any tab other than 0 are ignored.
      if (tabIndex == 0) {
         PointRecord record = owner.ticketAdapter.items.get(i);
         // The id is saved under selectedTicketId so it persists. It is copied to the adapter
         // before notifyDataSetChanged so the list redraws with the new selection.
         owner.bankSettingPrefs.edit().putString("selectedTicketId", record.getTicketId()).apply();
         owner.selectedTicketId = record.getTicketId();
         DiscountRecordAdapter ser = owner.ticketAdapter;
         ser.selectedId = owner.selectedTicketId;
         ser.notifyDataSetChanged();
         owner.isSelectedDiscount = true;
         owner.updateSelectedButtons();
         // The activity is told only when isClickToFinish is set and the activity implements
         // OnTicketClickListener.
         if (owner.isClickToFinish && owner.activity instanceof OnTicketClickListener) {
            ((OnTicketClickListener) owner.activity).onTicketSelected(owner.selectedTicketId);
         }
      }
   }
}
