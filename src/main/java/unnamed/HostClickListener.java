/*
 * Click listener that calls navigateToAddress on the fragment's activity, passing that same
 * activity plus null, true, 0 and null; the activity field is read at click time, not when the
 * listener is built.
 */
package unnamed;

import android.view.View;

public final class HostClickListener implements View.OnClickListener {
    public final PaySigningFragment this$0;

    public HostClickListener(PaySigningFragment paySigningFragment) {
        this.this$0 = paySigningFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity2 baseActivity2;
        baseActivity2 = this.this$0.activity;
        baseActivity2.navigateToAddress(baseActivity2, null, true, 0, null);
    }
}
