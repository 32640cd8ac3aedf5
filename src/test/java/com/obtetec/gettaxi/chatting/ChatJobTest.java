/*
 * Drives a rider's chat with the driver of a coming car under Robolectric: from the car-coming
 * screen into the chat screen, through typed, canned and picture messages, to the room list and
 * the picture viewer, and checks that the chat screen survives being rebuilt. What the rider
 * published is read back from the local chat server's record through said, and what reached the
 * screen is found through shown. Both are asked again and again inside waitFor, because sending
 * and receiving finish later than the taps that start them. Each test first waits for the work's
 * stored publish list and a connected MQTT manager, and every later step depends on both.
 */
package com.obtetec.gettaxi.chatting;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;
import com.obtetec.gettaxi.chatting.activity.ChatPhotoActivity;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChatMqttManager;
import unnamed.ChatStorage;
import unnamed.MessageBarFragment;

@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Test
    public void aRiderChatsWithTheDriverOfAComingCar() throws Exception {
        CarComing coming = carComing("0912001801");
        TaxiApp app = (TaxiApp) coming.getApplication();
        // The work id keys both the server record read by said and the stored publish list.
        String wid = app.currentWork.getWorkId();
        // the car's tracking service, which CarComing starts, loads the work's room from the chat server
        runStartedServices();
        // Both the stored publish list and a live connection are needed; the chat button is only
        // asserted visible after both hold.
        waitFor(() -> ChatStorage.getPublishList(wid) != null && ChatMqttManager.getInstance().isConnected());
        assertTrue(coming.findViewById(R.id.btn_chatting).isShown());

        tap("car-coming-chat", coming.findViewById(R.id.btn_chatting));
        ChatActivity chat = (ChatActivity) next(coming, 0, ChatActivity.class);
        seen("chat", chat.getMessageInput().getInputEditText(), chat.getMessageInput().getButton());
        send(chat, "   "); // blank: not sent
        send(chat, "I am at the gate");
        send(chat, "blue jacket");
        waitFor(() -> said(wid).size() == 2);
        // The exact list shows that the three-space message was dropped and that the two real ones
        // kept their sending order.
        assertEquals(List.of("I am at the gate", "blue jacket"), said(wid));
        // The adapter holds two message rows plus one date header, so 3 items minus 1 gives the 2
        // sent messages.
        assertEquals(2, chat.adapter.getItemCount() - 1); // and a date header

        // The server is asked to send a driver message into this work's room; its answer reports
        // the topic it used.
        JSONObject reply = call("POST", "http://localhost:8088/__stub/chat/driver?wid=" + wid + "&text=on+my+way");
        waitFor(() -> shown(chat, "on my way") != null);
        // The topic joins the rider's phone with the car's mid from the current work, which is
        // what routes it into this chat.
        assertTrue(reply.getString("topic").endsWith("/user.0912001801/" + "mid." + app.currentWork.getCarInfo().getMid()));

        waitFor(() -> shown(chat, "我在路口等你") != null); // the stand-in's first canned message
        seen("chat-reply", shown(chat, "on my way"), shown(chat, "我在路口等你"), shown(chat, "請稍等我一下"), shown(chat, "我已經到了"));
        tap("chat-canned", shown(chat, "我在路口等你"));
        // Tapping a canned phrase sends it like typed text, so the published count rises from two
        // to three.
        waitFor(() -> said(wid).size() == 3);

        // A small file in the app's cache dir is what the picker below hands back.
        File picture = new File(chat.getCacheDir(), "gate.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2});
        // This depends on the layout order: the attachment button must stay the first child of the
        // message input.
        tap("chat-attach", ((android.view.ViewGroup) chat.getMessageInput()).getChildAt(0)); // the attachment button
        // The attachment tap starts a picker for a result; answering it with RESULT_OK and the
        // file's URI acts as if the rider picked that file.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> said(wid).size() == 4);
        // The fourth entry is the picture, which said reports by its uploaded URL rather than a
        // text.
        String url = said(wid).get(3);
        assertTrue(url, url.startsWith("https://images.example/image/") && url.endsWith(".jpg"));
        assertEquals(List.of("I am at the gate", "blue jacket", "我在路口等你", url), said(wid));

        // The room list is reached through the launcher's chatroom deep link, not from the chat
        // screen.
        ChatRoomListActivity rooms = (ChatRoomListActivity) follow(launcher("gettaxi://deeplink?page=chatroom"), ChatRoomListActivity.class);
        // the work's room, with the last message: the picture
        waitFor(() -> shown(rooms, app.getString(R.string.chatting_pass_picture)) != null);
        seen("chat-rooms", shown(rooms, app.getString(R.string.chatting_pass_picture)));

        // no screen of the app opens the picture viewer: it is opened as the host would, with its extra
        ChatPhotoActivity photo = (ChatPhotoActivity) open(new Intent(app, ChatPhotoActivity.class).putExtra("imageUrl", url));
        assertTrue(photo.imageView.isShown());
        seen("chat-photo", photo.imageView);
    }

    @Test
    public void theChatRoomIsRebuiltWhenThePhoneTurns() throws Exception {
        CarComing coming = carComing("0912001895");
        String wid = ((TaxiApp) coming.getApplication()).currentWork.getWorkId();
        runStartedServices();
        waitFor(() -> ChatStorage.getPublishList(wid) != null && ChatMqttManager.getInstance().isConnected());
        tap("car-coming-chat", coming.findViewById(R.id.btn_chatting));
        ChatActivity chat = (ChatActivity) next(coming, 0, ChatActivity.class);
        // a turn of the phone rebuilds the screen with its fragments
        ChatActivity turned = (ChatActivity) SHOWN.get(chat).recreate().get();
        // Idling the main looper runs the fragment work queued by the rebuild before the fragment
        // is looked up.
        ShadowLooper.idleMainLooper();
        // The message bar container must hold a MessageBarFragment again after the rebuild.
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.id_can_message_bar) instanceof MessageBarFragment);
    }

    /** The view on the screen that shows text, once the screen has drawn a frame. */
    private static View shown(Activity screen, String text) {
        // Each call lets 50 ms of queued main-thread work run, so every poll from waitFor moves
        // the UI on; a null result means the text is not shown yet, which callers wait on.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return withText(screen.getWindow().getDecorView(), text);
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        // send does not wait for the message to go out; callers wait on said instead.
        chat.getMessageInput().getInputEditText().setText(text);
        tap("chat-send", chat.getMessageInput().getButton());
    }

    /** What the rider published to the driver on the work's room: each text, or a picture's URL. */
    private static List<String> said(String wid) {
        JSONArray messages = call("GET", "http://localhost:8088/__stub/chat?wid=" + wid).optJSONArray("messages");
        List<String> said = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            // Only entries whose topic contains /mid. are counted, in the order the server
            // recorded them.
            if (message.optString("topic").contains("/mid.")) {
                JSONObject chat = message.optJSONObject("message").optJSONObject("chat");
                // A text message gives its text; any other gives its file field, which for a
                // picture is the uploaded URL.
                said.add(chat.has("text") ? chat.optString("text") : chat.optString("file"));
            }
        }
        return said;
    }
}
