/*
 * Process-wide holder for the chat message button. A lazily created singleton keeps the button
 * view, the last text, a work id, an agent flag and a focus flag. setText either shows a message,
 * blinking the button with a repeating fade when focused, or falls back to a gray hint style.
 * updateChatMsgButton sets focus first so new messages blink, and updateChatMsgBtnHint takes the
 * hint path. resetAllStatus rewrites every stored chat room record in preferences whose status is
 * below 5.
 */
package com.obtetec.gettaxi.chatting.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatStorage;
import com.google.gson.Gson;

public class ChatMsgButton implements Serializable {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static ChatMsgButton instance = null;
    /**
     * Replaced by a freshly configured animation each time a focused text is shown.
     */
    public Animation animation = new AlphaAnimation(1.0F, 0.0F);
    public MtaxiButton button = null;
    public boolean mIsFocus;
    private String mText;
    private String mWid = null;
    public boolean isAgent = false;
    public ChatMsgButton() {
        mIsFocus = false;
    }

    public static ChatMsgButton getInstance() {
        if (instance == null) {
            instance = new ChatMsgButton();
        }
        return instance;
    }

    /**
     * Detaches the animation from the button and cancels it; setButton must have been called
     * first.
     */
    public void clearAnimation() {
        if (this.animation != null) {
            this.button.setAnimation(null);
            this.animation.cancel();
        }
    }

    /**
     * Each key starting with "chat_info_" is parsed as a ChatRoomInfoItem. A record with status 4
     * is saved back with status 5 through Gson, while status 5 or higher is left alone. Each
     * change is committed on its own, so if a malformed entry stops the scan with a
     * RuntimeException, the records already updated stay updated.
     */
    public void resetAllStatus() {
        SharedPreferences pref = ChatStorage.getPreferences();
        SharedPreferences.Editor editor = ChatStorage.getUserEditor();
        Map<String, ?> map = pref.getAll();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                if (key != null && key.startsWith("chat_info_")) {
                    Gson jsonHelp = new Gson();
                    String jsonStr = pref.getString(key, "");
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            ChatRoomInfoItem item = new ChatRoomInfoItem(jsonObject);
                            if (item.getStatus() < 5) {
                                item.setStatus(5);
                                jsonStr = jsonHelp.toJson(item);
                                editor.putString(key, jsonStr);
                                editor.commit();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
        this.mText = "";
    }

    public void setAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    public void setButton(MtaxiButton button) {
        this.button = button;
    }

    /**
     * Does nothing without a button, and clears any running animation first. Non-empty text wins
     * over the hint. If both are null or empty, only the animation is cleared.
     */
    public void setText(String mText, String hint) {
        View root = button;
        if (root != null) {
            Context context = TaxiApp.appContext;
            root.clearAnimation();
            if (mText != null && !mText.isEmpty()) {
                button.setSingleLine(true);
                button.setText(mText);
                this.mText = mText;
                // Fades between full and zero opacity, one second each way, reversing forever, on
                // a lime green background with white text.
                if (this.mIsFocus) {
                    animation = new AlphaAnimation(1.0F, 0.0F);
                    animation.setDuration(1000L);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    button.setAnimation(animation);
                    button.setBackground(context.getResources().getDrawable(R.drawable.btn_round_corner_lime_green));
                    button.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else if (hint != null && !hint.isEmpty()) {
                button.setBackground(context.getResources().getDrawable(R.drawable.chat_shape_msg_btn));
                button.setTextColor(context.getResources().getColor(R.color.dark_gray));
                button.setHint(hint);
                // Clearing the text lets the hint appear.
                button.setText((String) null);
            }
        }

    }

    public void setWid(String wid) {
        mWid = wid;
    }

    public void setmIsFocus(boolean mIsFocus) {
        this.mIsFocus = mIsFocus;
    }

    /**
     * Passing empty text forces the hint path.
     */
    public void updateChatMsgBtnHint(String hint) {
        if (this.button != null) {
            setText("", hint);
        }
    }

    public void updateChatMsgButton(String text, String wid) {
        if (this.button != null) {
            this.mIsFocus = true;
            setText(text, "");
            this.mWid = wid;
            this.mText = text;
        }

    }

    /**
     * Stores the text and work id without touching the view.
     */
    public void updateChatMsgText(String text, String wid) {
        this.mWid = wid;
        this.mText = text;
    }
}
