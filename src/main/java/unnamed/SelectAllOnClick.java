/*
 * On a click, schedules ScrollDownTask on the owner's scroll view after 200 ms, then moves the
 * package number field's cursor to the end of its text.
 */
package unnamed;

import android.view.View;

public final class SelectAllOnClick
  implements View.OnClickListener
{
  public final CallCaseFragment owner;
  
  public SelectAllOnClick(CallCaseFragment paramCallCaseFragment)
  {
    this.owner = paramCallCaseFragment;
  }
  
  public final void onClick(View paramView)
  {
    CallCaseFragment localCallCaseFragment = this.owner;
    localCallCaseFragment.scrollView.postDelayed(new ScrollDownTask(localCallCaseFragment), 200L);
    localCallCaseFragment.packageNumberEdit.setSelection(localCallCaseFragment.packageNumberEdit.getText().length());
  }
}
