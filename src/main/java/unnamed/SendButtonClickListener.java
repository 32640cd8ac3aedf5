/*
 * Click handler that asks the owning signing fragment's activity to navigate to the address
 * screen, passing null, false and 0 as the other arguments.
 */
package unnamed;

import android.view.View;

public final class SendButtonClickListener implements View.OnClickListener
{
    public final PaySigningFragment owner;

    public SendButtonClickListener(PaySigningFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View v)
    {
        PaySigningFragment pf = this.owner;
        BaseActivity2 activity = pf.activity;
        activity.navigateToAddress(activity, null, false, 0, null);
    }
}
