package unnamed;

import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.callcar.MessageFragment;

/**
 * Link button of the message fragment: opens the page named by its "url" argument; without one
 * nothing happens.
 */
public final class UrlClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public UrlClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle args = fragment.getArguments();
        // Missing arguments and a missing url both give "", which the check below turns into no
        // action.
        String url = args != null ? args.getString("url", "") : "";
        // A fragment detached from its activity ignores the click.
        if (url.length() > 0 && fragment.getActivity() != null) {
            MWebView.openUrl(fragment.getActivity(), fragment.getString(R.string.note), url);
        }
    }
}
