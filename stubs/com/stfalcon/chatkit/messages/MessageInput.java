// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: the message input
// bar with its listener interfaces. The send button hands the text to InputListener.onSubmit and
// clears the field when it returns true; the attachment button calls
// AttachmentsListener.onAddAttachments; typing reports start and, after a pause, stop.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MessageInput extends LinearLayout {

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }

    private static final long TYPING_STOP_DELAY_MS = 1500;

    protected final EditText messageInput;
    protected final ImageButton messageSendButton;
    protected final ImageButton attachmentButton;

    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    private TypingListener typingListener;
    private boolean isTyping;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable typingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTyping) {
                isTyping = false;
                if (typingListener != null) {
                    typingListener.onStopTyping();
                }
            }
        }
    };

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes ChatKit reads, such as showAttachmentButton (false by default there), are
     * ignored here, so the attachment button is always shown.
     */
    public MessageInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        attachmentButton = new ImageButton(context);
        messageInput = new EditText(context);
        messageSendButton = new ImageButton(context);
        attachmentButton.setImageResource(android.R.drawable.ic_menu_add);
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        addView(attachmentButton);
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(messageSendButton);
        messageSendButton.setEnabled(false);
        messageSendButton.setOnClickListener(v -> {
            if (inputListener != null && inputListener.onSubmit(messageInput.getText())) {
                messageInput.setText("");
            }
            removeCallbacks(typingTimerRunnable);
            post(typingTimerRunnable);
        });
        attachmentButton.setOnClickListener(v -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageSendButton.setEnabled(s.length() > 0);
                if (s.length() > 0) {
                    if (!isTyping) {
                        isTyping = true;
                        if (typingListener != null) {
                            typingListener.onStartTyping();
                        }
                    }
                    handler.removeCallbacks(typingTimerRunnable);
                    handler.postDelayed(typingTimerRunnable, TYPING_STOP_DELAY_MS);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public ImageButton getButton() {
        return messageSendButton;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }
}
