/*
 * Handles a tap on a ride-condition row in the call-car screen. When the tapped condition belongs
 * to another fleet, it first switches the business tab. It then either selects the condition or
 * only expands the list. Selecting reads and writes the shared AppSession.dispatchInfo and the
 * activity's condition adapter, clears the pre-fare, and then either redraws from cached fares or
 * calls fetchConditions(). Rows that are not selectable are passed to StopClickListener instead.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.util.ClickableRecyclerView;

import java.util.HashMap;

public final class CallCarItemClickListener implements ClickableRecyclerView.ItemClickListener
{
    public final CallCarActivity activity;

    public CallCarItemClickListener(CallCarActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(View v, int index)
    {
        // With no business loaded there is nothing to select against, so the tap is ignored.
        if (AppSession.dispatchInfo.getBusiness() == null) return;

        final CallCarActivity activity = this.activity;

        Condition condition = activity.conditionAdapter.items.get(index);

        // The earlier pre-fare is cleared before the new choice is processed, so it is not carried
        // over to another condition.
        AppSession.dispatchInfo.setPreFare(null);

        // Line count of the row's description. It falls back to 3 when the view holder or its text
        // view is not found, which keeps the count above 1 so the count alone does not force
        // reselection.
        int count = 3;
        RecyclerView.ViewHolder vh = activity.conditionList.findViewHolderForAdapterPosition(index);
        if (vh != null)
        {
            TextView textDesc = vh.itemView.findViewById(R.id.text_desc);

            if (textDesc != null) count = textDesc.getLineCount();
        }

        if (CallCarConditionAdapter.isSelectable(condition))
        {
            if (condition.getBfleetId() != null && AppSession.dispatchInfo.getSelectedBusiness() != null && !condition.getBfleetId().equals(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId()))
            {
                // Remembers the tapped condition code under its fleet id in the activity's
                // preferences.
                activity.preferences.edit().putString(condition.getBfleetId(), condition.getCode()).apply();

                // A negative index means the fleet is not among the loaded businesses, so no tab
                // switch happens.
                int panelIndex = AppSession.dispatchInfo.findBusinessIndex(condition.getBfleetId());
                if (panelIndex >= 0)
                {
                    AppSession.dispatchInfo.setBusinessIndex(panelIndex);

                    TabLayout.Tab tab = activity.businessTabs.getTabAt(panelIndex);
                    if (tab != null)
                    {
                        // Marks the coming tab change as caused by a condition tap rather than by
                        // the user touching the tab.
                        activity.tabChangedByCondition = true;

                        // The row counts as visible only if its view lies fully within the list's
                        // height. Only then is the key fleetId|code kept for use during the tab
                        // switch.
                        activity.conditionVisible = (v != null && v.getTop() >= 0 && v.getBottom() <= activity.conditionList.getHeight());
                        activity.pendingConditionKey = activity.conditionVisible ? condition.getBfleetId() + '|' + condition.getCode() : null;

                        tab.select();
                        // Reset once select() returns, so the visibility flag only applies to the
                        // tab change it was set for.
                        activity.conditionVisible = false;
                    }
                }
            }

            String oldCode = activity.conditionAdapter.selectedCode;
            // Reselects unless the tapped row is the already selected code and fleet and its
            // description exists, is non-empty and spans more than one line. That last case goes
            // to the else branch.
            if ((oldCode == null || !oldCode.equals(condition.getCode())) || activity.conditionAdapter.selectedBfleetId == null || !activity.conditionAdapter.selectedBfleetId.equals(condition.getBfleetId()) || activity.conditionAdapter.descMap == null || !activity.conditionAdapter.descMap.containsKey(condition.getDescId()) || activity.conditionAdapter.descMap.get(condition.getDescId()).length() <= 0 || count <= 1)
            {
                // Captured before the selection changes, so the old and new dynamic flags can be
                // compared further down.
                String oldDynamicFlag = AppSession.dispatchInfo.getSelectedCondition() != null ? AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag() : null;
                activity.coupon = AppSession.dispatchInfo.getCoupon();

                activity.selectCondition(condition.getCode());

                activity.conditionAdapter.notifyDataSetChanged();

                activity.selectCondition(condition.getCode());
                // If a welfare payment was chosen but the new condition's pay group lacks
                // "welfare", the welfare choice is dropped and the pay UI falls back to the
                // condition's first pay method.
                if (activity.selectedWelfareItem != null && AppSession.dispatchInfo.getSelectedCondition().getPayGroup() != null)
                {
                    if (!AppSession.dispatchInfo.getSelectedCondition().getPayGroup().contains("welfare"))
                    {
                        activity.selectedWelfareItem = null;
                        AppSession.dispatchInfo.setSelectedWelfare(null);
                        AppSession.dispatchInfo.setPayMethodUi(((PayMethod) AppSession.dispatchInfo.getSelectedCondition().getPayMethod().get(0)).getPayUi());
                        activity.refreshPayMethod();
                    }
                }

                // 預估車資已查詢且未過期時，直接使用已有的車資
                String newDynamicFlag = condition.getDynamicFlag();
                // Reuse cached fares only for a pre-fare fleet that is currently selected, with no
                // condition task running and a fetch time that is nonzero. A negative time counts
                // as never expiring; otherwise the age must be within getConditionValidTime().
                if (condition.isPreFare() && condition.getBfleetId() != null && CallCarActivity.preFareBfleetIds.contains(condition.getBfleetId()) && AppSession.dispatchInfo.getSelectedBusiness() != null && condition.getBfleetId().equals(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId()) && ((activity.conditionTask == null || activity.conditionTask.getStatus() == AsyncTask.Status.FINISHED) && AppSession.dispatchInfo.getLastGetConditionTime(condition.getBfleetId()) != 0L && (AppSession.dispatchInfo.getLastGetConditionTime(condition.getBfleetId()) <= 0L || System.currentTimeMillis() - AppSession.dispatchInfo.getLastGetConditionTime(condition.getBfleetId()) <= activity.getConditionValidTime())))
                {
                    // The cache is two levels deep: fleet id maps to a map from condition code to
                    // PreFare.
                    PreFare preFare = null;

                    if (AppSession.dispatchInfo.getAllPreFareMap() != null)
                    {
                        HashMap<String, PreFare> preFareMap = (HashMap<String, PreFare>) AppSession.dispatchInfo.getAllPreFareMap().get(condition.getBfleetId());
                        if (preFareMap != null) preFare = preFareMap.get(condition.getCode());
                    }

                    // A fare or old fare above zero counts as a usable estimate. Otherwise control
                    // falls through to the refetch check below.
                    if (preFare != null && (preFare.getFare() > 0 || preFare.getOldFare() > 0))
                    {
                        // 已有預估車資，直接顯示
                        activity.refreshView();

                        // Return early so a cache hit never triggers fetchConditions().
                        return;
                    }
                }

                // TextUtils.equals treats two null flags as equal, so moving between conditions
                // that both lack a flag does not by itself cause a refetch.
                if (!TextUtils.equals(newDynamicFlag, oldDynamicFlag) || activity.coupon != null)
                {
                    // 動態標記不同或已有優惠券時重新整理方案
                    activity.fetchConditions();
                }
            }
            else
            {
                // The same multi-line row was tapped again, so the list is only expanded, with no
                // reselection and no fetch.
                activity.conditionAdapter.expanded = true;
                activity.conditionAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            // Unselectable conditions hand the tap to StopClickListener, together with the adapter
            // and the condition.
            new StopClickListener(activity.conditionAdapter, condition).onClick(v);
        }
    }
}
