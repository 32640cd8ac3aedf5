// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: the adapter of the
// message list. Items are kept newest first (the list is laid out from the bottom), with a date
// header after the last message of each day, as in the library.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    protected final List<Object> items = new ArrayList<>();
    private final MessageHolders holders;
    private final String senderId;
    private final ImageLoader imageLoader;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView list;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holders.bind(holder, items.get(position), false, imageLoader);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    /**
     * Adds a message as the newest one, with a date header first when it starts a new day; scroll
     * brings it into view.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = items.isEmpty() || !(items.get(0) instanceof IMessage)
                || !sameDay(message.getCreatedAt(), ((IMessage) items.get(0)).getCreatedAt());
        if (newDay && message.getCreatedAt() != null) {
            items.add(0, message.getCreatedAt());
        }
        items.add(0, message);
        notifyItemRangeInserted(0, newDay && message.getCreatedAt() != null ? 2 : 1);
        if (scroll && list != null) {
            list.scrollToPosition(0);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // The listener is only stored here and onLoadMore is never called, unlike ChatKit, which
        // calls it when the list is scrolled near its oldest messages.
        this.loadMoreListener = loadMoreListener;
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null) {
            return a == b;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
