package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * Releases resources with no nested releases: a release asked for while another is running is
 * posted to the main looper instead.
 */
public final class CallbackDispatcher {

    private static final int MSG_CALLBACK = 1;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    public boolean running;

    /**
     * Releases the resource right away, unless a release is already running or the caller
     * asks to defer it; then it is posted to the main thread.
     *
     * @param resource The resource to release.
     * @param isNestedInvalidate True to always post the release to the main thread.
     */
    public synchronized void dispatch(Resource<?> resource, boolean isNestedInvalidate) {
        // Posting while running prevents a release that triggers another dispatch from recursing
        // into release.
        if (isNestedInvalidate || running) {
            // post it to the main thread
            handler.obtainMessage(MSG_CALLBACK, resource).sendToTarget();
        } else {
            // release it now
            running = true;
            // The running flag is set inside the synchronized method, so only this path sees it as
            // true.
            resource.recycle();
            running = false;
        }
    }

    public static final class MessageCallback implements Handler.Callback {
        @SuppressWarnings("rawtypes")
        @Override
        public boolean handleMessage(Message message) {
            // Only callback messages are handled; returning false leaves others to the handler.
            if (message.what != MSG_CALLBACK) {
                return false;
            }
            ((Resource) message.obj).recycle();
            return true;
        }
    }
}
