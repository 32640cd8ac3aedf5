package unnamed;

import android.view.View;

import com.obtetec.gettaxi.asynctask.GetPpeMemoOption;
import com.obtetec.gettaxi.bean.PaySigningBean;

/**
 * Memo options of the signing's company: with options, they are kept on the form and the memo
 * mode button is shown; without (or on failure) the memo stays free text.
 */
public final class MemoOptionCallback implements PpeMemoOptionCallback {
    public final SigningEditFragment fragment;
    public final PaySigningBean signingBean;

    public MemoOptionCallback(SigningEditFragment fragment, PaySigningBean signingBean) {
        this.fragment = fragment;
        this.signingBean = signingBean;
    }

    @Override
    public final void onResult(GetPpeMemoOption.Result result) {
        // A null result (a failed request) and an empty list are handled alike. A null memoValues
        // makes the memo button's listener return without a dialog.
        if (result == null || result.getOptionList().isEmpty()) {
            fragment.memoValues = null;
            fragment.btnMemoMode.setVisibility(View.GONE);
            return;
        }
        fragment.memoValues = result.getOptionList();
        // The button shows only once options exist.
        fragment.btnMemoMode.setVisibility(View.VISIBLE);
    }
}
