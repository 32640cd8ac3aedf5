/*
 * Click handler that, when the fragment's host activity is a ChatActivity, asks that activity to
 * hide its select layout; with any other host the click does nothing.
 */
package unnamed;

import android.app.Fragment;
import android.view.View;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

public final class ChatFragmentClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatFragmentClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;

        // The instanceof check guards the cast, because this listener can be attached to a
        // fragment hosted by any activity.
        if (fragment.getActivity() instanceof ChatActivity) {
            ((ChatActivity) fragment.getActivity()).hideSelectLayout();
        }

    }
}
