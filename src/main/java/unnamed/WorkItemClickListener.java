/*
 * Item click handler for the work list. It stores the tapped work as the app's current work and
 * then picks a screen by the work's state.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.util.AdapterLinearLayout;

public final class WorkItemClickListener implements AdapterLinearLayout.OnItemClickListener {
   public final GmapMainActivity activity;

   public WorkItemClickListener(GmapMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterLinearLayout layout, int position) {
      Work work = (Work)layout.getAdapter().getItem(position);
      // Work whose dispatch process state is 9 goes to the processing flow. Other work is routed
      // by its own state.
      if (work.getDispatchState().getProcessState() == 9) {
         this.activity.app.currentWork = work;
         this.activity.handleProcessingWork();
      } else {
         this.activity.app.currentWork = (Work)layout.getAdapter().getItem(position);
         // States 0 and 1 reload the current views. Any other state clears
         // BaseWorkActivity.lastOpenedKey and opens the controller with null.
         if (this.activity.app.currentWork.getState() != 0 && this.activity.app.currentWork.getState() != 1) {
            BaseWorkActivity.lastOpenedKey = null;
            this.activity.openController(null);
         } else {
            this.activity.initViewsAndData();
         }
      }

   }
}
