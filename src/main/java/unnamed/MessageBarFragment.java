/*
 * Builds a horizontal RecyclerView in code, with no layout file, and fills it from
 * WaitMessageHolder.waitMessages through a ChatMessageAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of canned replies above the chat input; mode is kept for the screen that shows it
 * (0 in the chat room).
 */
public final class MessageBarFragment extends Fragment {
    public final int mode;

    /**
     * The framework recreates fragments through the public no-argument constructor, and a fragment
     * created that way gets mode 0.
     */
    public MessageBarFragment() {
        this(0);
    }

    public MessageBarFragment(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ChatMessageAdapter adapter = new ChatMessageAdapter();
        // The adapter uses the hosting activity. requireActivity() throws if the fragment is not
        // attached, which cannot happen during onCreateView.
        adapter.activity = requireActivity();
        // messages is a static field on ChatMessageAdapter. Assigning it here changes the list
        // that every ChatMessageAdapter instance reads, not just this one.
        ChatMessageAdapter.messages = WaitMessageHolder.waitMessages;
        list.setAdapter(adapter);
        return list;
    }
}
