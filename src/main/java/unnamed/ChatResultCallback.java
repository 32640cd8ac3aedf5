package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

import java.io.File;

/**
 * Uploads the picture chosen in the photo picker; cancelling the picker (null) does nothing.
 */
public final class ChatResultCallback implements ActivityResultCallback<Uri> {
    public final ChatActivity activity;

    public ChatResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // The pick panel is hidden whether or not a picture came back.
        activity.hideSelectLayout();
        File file = ImagePickHelper.copyToCache(activity, uri);
        // A failed copy uploads nothing.
        if (file != null) {
            activity.uploadImage(file);
        }
    }
}
