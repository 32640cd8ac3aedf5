/*
 * Fills a MenuTravelDetail screen from a TravelDetailTask result. For each of seven time strings
 * that is non-null and non-empty, it writes the time, a space and a localized label into the
 * matching view and makes that view visible. An empty or missing time leaves its view as it was.
 * Once all seven are handled, it calls MenuTravelDetail.updateTimeViews on the same screen; a null
 * result does nothing.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuTravelDetail;

public final class TravelDetailBinder implements ResultCallback5 {
    public final MenuTravelDetail travelDetail;

    public TravelDetailBinder(MenuTravelDetail travelDetail) {
        this.travelDetail = travelDetail;
    }

    @Override
    public void onResult(Object data) {
        // Any other object type throws ClassCastException here. null passes the cast and is
        // handled by the check below.
        TravelDetailTask.TravelDetailData travelDetailData = (TravelDetailTask.TravelDetailData) data;
        if (travelDetailData != null) {
            String actualTime = travelDetailData.actualTime;
            String customerTime = travelDetailData.customerTime;
            String customerTime2 = travelDetailData.customerTime2;
            String cancelTime = travelDetailData.cancelTime;
            String giveUpTime = travelDetailData.giveUpTime;
            String createTime = travelDetailData.createTime;
            String doneTime = travelDetailData.doneTime;
            MenuTravelDetail travelDetailContainer = this.travelDetail;
            // For example, createTime "10:30" with label text L shows "10:30 L". This method only
            // ever makes views visible and never hides them.
            if (createTime != null && createTime.length() > 0) {
                StringBuilder sb = new StringBuilder(createTime);
                sb.append(" ");
                // The label is read from the app's string resources, so it follows the current
                // locale.
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_create_time));
                String v = sb.toString();
                travelDetailContainer.createTimeView.setText(v);
                travelDetailContainer.createTimeView.setVisibility(View.VISIBLE);
            }

            if (doneTime != null && doneTime.length() > 0) {
                StringBuilder sb = new StringBuilder(doneTime);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_done_time));
                String string = sb.toString();
                travelDetailContainer.doneTimeView.setText(string);
                travelDetailContainer.doneTimeView.setVisibility(View.VISIBLE);
            }

            if (actualTime != null && actualTime.length() > 0) {
                StringBuilder sb = new StringBuilder(actualTime);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_actual_time));
                String v = sb.toString();
                travelDetailContainer.actualTimeView.setText(v);
                travelDetailContainer.actualTimeView.setVisibility(View.VISIBLE);
            }

            // Each time is checked on its own, so any mix of the seven views can end up visible.
            if (customerTime != null && customerTime.length() > 0) {
                StringBuilder sb = new StringBuilder(customerTime);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_customertime));
                String v = sb.toString();
                travelDetailContainer.customerTimeView.setText(v);
                travelDetailContainer.customerTimeView.setVisibility(View.VISIBLE);
            }

            if (customerTime2 != null && customerTime2.length() > 0) {
                // customerTime2 is the only value also copied onto the screen, and this happens
                // before its view is updated.
                travelDetailContainer.customerTime2 = customerTime2;
                StringBuilder sb = new StringBuilder(customerTime2);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_customertime2));
                String v = sb.toString();
                travelDetailContainer.customerTime2View.setText(v);
                travelDetailContainer.customerTime2View.setVisibility(View.VISIBLE);
            }

            // The cancel and give-up times are independent, so both can be shown for the same
            // result.
            if (cancelTime != null && cancelTime.length() > 0) {
                StringBuilder sb = new StringBuilder(cancelTime);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_cust_cancel_tm));
                String v = sb.toString();
                travelDetailContainer.cancelTimeView.setText(v);
                travelDetailContainer.cancelTimeView.setVisibility(View.VISIBLE);
            }

            if (giveUpTime != null && giveUpTime.length() > 0) {
                StringBuilder sb = new StringBuilder(giveUpTime);
                sb.append(" ");
                sb.append(travelDetailContainer.app.getString(R.string.menu_history_travel_detail_drv_giveup_tm));
                String v = sb.toString();
                travelDetailContainer.giveUpTimeView.setText(v);
                travelDetailContainer.giveUpTimeView.setVisibility(View.VISIBLE);
            }

            // Runs after every view is set, even when all seven times were empty, so it always
            // sees the final texts and visibility.
            MenuTravelDetail.updateTimeViews(travelDetailContainer);
        }
    }
}
