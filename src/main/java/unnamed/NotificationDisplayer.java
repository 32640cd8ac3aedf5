/*
 * Shows a Firebase message as a system notification, unless the message asks for no UI or the
 * app's own process is in the foreground. When the message carries an image URL, the download
 * starts on the given executor before the notification content is built. The builder then waits up
 * to five seconds for the bitmap. The return value tells the caller whether the message was
 * handled here; it is false only in the foreground case. Notifications are posted with info.tag
 * and id 0.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NotificationDisplayer {
    public final ExecutorService executor;
    public final FirebaseMessagingService service;
    public final MessageParams messageData;

    public NotificationDisplayer(FirebaseMessagingService service, MessageParams messageData, ExecutorService executor) {
        this.executor = executor;
        this.service = service;
        this.messageData = messageData;
    }

    public final boolean showNotification() {
        // A noui message counts as handled, and nothing is shown.
        if (messageData.getBoolean("gcm.n.noui")) {
            return true;
        }
        Context context = service;
        boolean valid = true;
        // The foreground check runs only while the keyguard is not in restricted input mode; on
        // the lock screen the notification is always shown.
        if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            int i = android.os.Process.myPid();
            List list = (List) ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (list != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                    if (runningAppProcessInfo.pid == i) {
                        // Importance 100 is ActivityManager's foreground level; only then does
                        // valid become false and the method return false. Any other importance, no
                        // process matching the pid, or a null process list all leave valid true.
                        if (runningAppProcessInfo.importance != 100) {
                            break;
                        }
                        valid = false;
                        break;
                    }
                }
            }
        }
        if (!valid) {
            return false;
        }
        String string = messageData.getString("gcm.n.image");
        ImageDownloader imageDownload;
        // An empty or malformed image URL means no download and a notification without a picture.
        if (!TextUtils.isEmpty(string)) {
            try {
                URL url = new URL(string);
                imageDownload = new ImageDownloader(url);
            } catch (MalformedURLException e) {
                imageDownload = null;
            }
        } else {
            imageDownload = null;
        }
        if (imageDownload != null) {
            ExecutorService executor = this.executor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The download starts before NotificationInfoBuilder.create, so the two proceed at the
            // same time. The future and the task are stored on the downloader for the wait below.
            imageDownload.future = executor.submit(new ImageDownloadTask(imageDownload, taskCompletionSource));
            imageDownload.task = taskCompletionSource.getTask();
        }
        NotificationInfoBuilder.Info info = NotificationInfoBuilder.create(service, messageData);
        NotificationBuilder notificationBuilder = info.builder;
        if (imageDownload != null) {
            try {
                Task<Bitmap> task = imageDownload.task;
                Validation2.checkNotNull(task);
                // Blocks this thread for up to five seconds. A null bitmap still sets the style,
                // but with no picture.
                Bitmap bitmap = (Bitmap) Tasks.await(task, 5L, TimeUnit.SECONDS);
                notificationBuilder.setLargeIcon(bitmap);
                PictureStyle style = new PictureStyle();
                IconCompat iconCompat = null;
                IconCompat iconCompat2;
                if (bitmap == null) {
                    iconCompat2 = null;
                } else {
                    iconCompat = new IconCompat(1);
                    iconCompat.b = bitmap;
                    iconCompat2 = null;
                }
                style.picture = iconCompat;
                // The big large icon is always null here, and bigLargeIconSet marks it as
                // explicitly set.
                style.bigLargeIcon = iconCompat2;
                style.bigLargeIconSet = true;
                notificationBuilder.setStyle(style);
            } catch (ExecutionException e2) {
                // A failed download leaves the notification without a picture; the cause is turned
                // into a string and not used further.
                Objects.toString(e2.getCause());
            } catch (InterruptedException e3) {
                imageDownload.close();
                // Sets the interrupt flag again so code up the stack still sees the interruption.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e4) {
                // On timeout the download is closed and the notification goes out without the
                // picture.
                imageDownload.close();
            }
        }
        ((NotificationManager) service.getSystemService("notification")).notify(info.tag, 0, notificationBuilder.build());
        // Reached after posting, including when the image step failed.
        return true;
    }
}
