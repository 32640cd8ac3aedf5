package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Base of the chat room screen: holds the message list's adapter and the loader that puts message
 * pictures into their rows.
 */
public abstract class ChatBaseActivity extends BaseActivity2 implements MessagesListAdapter.OnLoadMoreListener {
    public MessagesListAdapter<ChatMessage> adapter;

    /** Loads a message picture from its URL; a null URL clears the row's image. */
    public final ImageLoader analytics = new ImageLoader() {
        @Override
        public void loadImage(ImageView imageView, String url, Object payload) {
            // Glide.with(activity) ties the load to this activity's lifecycle, so it stops when
            // the screen is destroyed.
            Glide.with(ChatBaseActivity.this).load(url).into(imageView);
        }
    };

    /**
     * The room's whole stored history is shown when the screen opens, so scrolling up has nothing
     * more to load.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }
}
