// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: the registry of
// row holders and layouts for the message list. Holders are created by reflection from a
// (View) or (View, Object payload) constructor, as in the library. The library's own layouts are
// not here: a config with layout 0 gets a plain built-in row, and holders find their views by the
// library's id names (messageText, messageTime, image) in the app's resources, or by those names
// as tags in the built-in rows.
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.util.Date;

public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    private HolderConfig<Date> dateHeaderConfig;
    private HolderConfig<IMessage> incomingTextConfig;
    private HolderConfig<IMessage> outcomingTextConfig;
    private HolderConfig<IMessage> incomingImageConfig;
    private HolderConfig<IMessage> outcomingImageConfig;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders() {
        dateHeaderConfig = new HolderConfig(DefaultDateHeaderViewHolder.class, 0);
        incomingTextConfig = new HolderConfig(DefaultIncomingTextMessageViewHolder.class,
                0);
        outcomingTextConfig = new HolderConfig(DefaultOutcomingTextMessageViewHolder.class,
                0);
        incomingImageConfig = new HolderConfig(DefaultIncomingImageMessageViewHolder.class,
                0);
        outcomingImageConfig = new HolderConfig(DefaultOutcomingImageMessageViewHolder.class,
                0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder,
            @LayoutRes int layout) {
        incomingTextConfig = new HolderConfig(holder, layout);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder,
            @LayoutRes int layout) {
        outcomingTextConfig = new HolderConfig(holder, layout);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder,
            @LayoutRes int layout) {
        incomingImageConfig = new HolderConfig(holder, layout);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder,
            @LayoutRes int layout) {
        outcomingImageConfig = new HolderConfig(holder, layout);
        return this;
    }

    /** Positive view types are the sender's own messages, negative ones incoming messages. */
    int getViewType(Object item, String senderId) {
        if (item instanceof IMessage) {
            IMessage message = (IMessage) item;
            boolean outgoing = message.getUser() != null && message.getUser().getId() != null
                    && message.getUser().getId().contentEquals(senderId);
            int type = message instanceof MessageContentType.Image
                    && ((MessageContentType.Image) message).getImageUrl() != null
                    ? VIEW_TYPE_IMAGE_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
            return outgoing ? type : -type;
        }
        return VIEW_TYPE_DATE_HEADER;
    }

    ViewHolder<?> getHolder(ViewGroup parent, int viewType) {
        HolderConfig<?> config;
        switch (viewType) {
            case VIEW_TYPE_TEXT_MESSAGE:
                config = outcomingTextConfig;
                break;
            case -VIEW_TYPE_TEXT_MESSAGE:
                config = incomingTextConfig;
                break;
            case VIEW_TYPE_IMAGE_MESSAGE:
                config = outcomingImageConfig;
                break;
            case -VIEW_TYPE_IMAGE_MESSAGE:
                config = incomingImageConfig;
                break;
            default:
                config = dateHeaderConfig;
                break;
        }
        View view = config.layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false)
                : builtInRow(parent, Math.abs(viewType));
        try {
            Constructor<? extends ViewHolder<?>> constructor;
            try {
                constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, null);
            } catch (NoSuchMethodException e) {
                constructor = config.holder.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message", e);
        }
    }

    private static View builtInRow(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == VIEW_TYPE_IMAGE_MESSAGE) {
            ImageView image = new ImageView(parent.getContext());
            image.setTag("image");
            row.addView(image);
        } else {
            TextView text = new TextView(parent.getContext());
            text.setTag("messageText");
            row.addView(text);
        }
        if (viewType != VIEW_TYPE_DATE_HEADER) {
            TextView time = new TextView(parent.getContext());
            time.setTag("messageTime");
            row.addView(time);
        }
        return row;
    }

    /** Finds a view by the library's id name, in the app's ids or as a tag of a built-in row. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return (T) (view != null ? view : root.findViewWithTag(name));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader) {
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
        }
        holder.onBind(item);
    }

    static class HolderConfig<T> {
        final Class<? extends ViewHolder<? extends T>> holder;
        final int layout;

        HolderConfig(Class<? extends ViewHolder<? extends T>> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /**
     * Unlike ChatKit's incoming holder, this one loads no user avatar; only text and time are
     * bound.
     */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView text;
        protected TextView time;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = find(itemView, "messageText");
            time = find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends IncomingTextMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /**
     * Unlike ChatKit, no user avatar is loaded here; only the image and the time are bound.
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected TextView time;

        public IncomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
            time = find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), payload);
            }
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends IncomingImageMessageViewHolder<MESSAGE> {

        public OutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {
        protected TextView text;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                text.setText(DateFormat.format("d MMMM yyyy", date));
            }
        }
    }

    private static class DefaultIncomingTextMessageViewHolder extends IncomingTextMessageViewHolder<IMessage> {
        public DefaultIncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultOutcomingTextMessageViewHolder extends OutcomingTextMessageViewHolder<IMessage> {
        public DefaultOutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingImageMessageViewHolder
            extends IncomingImageMessageViewHolder<MessageContentType.Image> {
        public DefaultIncomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultOutcomingImageMessageViewHolder
            extends OutcomingImageMessageViewHolder<MessageContentType.Image> {
        public DefaultOutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
