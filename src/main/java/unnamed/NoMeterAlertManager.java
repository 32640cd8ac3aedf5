/*
 * Runs one alert at a time for a work order: it starts an alarm sound and flashes the rear camera
 * torch three times every seven seconds. While the app is not in the foreground, it also keeps an
 * ongoing high-priority notification with id 9011. start takes ownership and schedules everything
 * on a main-looper handler. stop is reached through release by the current owner or through the
 * stop timer; it removes every pending task, turns the torch off, cancels the notification and
 * frees the player. Each work id gets at most thirty minutes of alerting, counted from its first
 * start and tracked in SharedPreferences. Foreground is judged by an activity counter or, when
 * trackActivities is false, by process importance.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.energyworldlmited.save.R;

import java.util.Map;

public final class NoMeterAlertManager {

    /**
     * Created lazily under the class lock in getInstance; the instance fields themselves use no
     * locking.
     */
    public static NoMeterAlertManager instance;
    /**
     * Bound to the main looper, so posted tasks and the torch callback all run on the UI thread,
     * one after another.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each task is a single shared instance, so one removeCallbacks in stop clears every pending
     * post of it, including the three posts per flash round.
     */
    public final ForegroundCheckTask foregroundCheckTask = new ForegroundCheckTask();
    public final ReminderStopTask reminderStopTask = new ReminderStopTask();
    public final TorchRetryTask torchRetryTask = new TorchRetryTask();
    public final TorchOffTask torchOffTask = new TorchOffTask();
    public final NotificationCancelTask notificationCancelTask = new NotificationCancelTask();
    /** 記錄是否正在提示 */
    public boolean isRunning = false;
    /** 記錄閃光輪數 */
    public int pulseCount = 0;
    /** 提示音播放器 */
    public MediaPlayer mediaPlayer;
    /** Context 用來取得通知等資源 */
    public Context context;
    /** 通知標題內容（可變更） */
    public String title;
    /** 通知內容訊息（可變更） */
    public String message;
    /** 目前佔用此次無表警報權限的 owner */
    public Object owner;
    /** 有閃光燈的後鏡頭相機 id */
    public String torchCameraId;
    public CameraManager cameraManager;
    /**
     * Reset to 0 on each fresh start and not read anywhere in this class.
     */
    public int volumeGainIndex = 0;
    /**
     * Ensures the lifecycle tracker is registered on the Application at most once.
     */
    public boolean lifecycleCallbacksRegistered;
    /**
     * When trackActivities is true, foreground means startedActivityCount > 0; otherwise
     * ActivityManager's process importance decides.
     */
    public boolean trackActivities;
    public int startedActivityCount;

    public static synchronized NoMeterAlertManager getInstance() {
        if (instance == null) {
            instance = new NoMeterAlertManager();
        }
        return instance;
    }

    /**
     * Builds a log label from the simple class name and the identity hash in hex; for example, an
     * object of class Foo with identity hash 255 gives "Foo@ff". The identity hash ignores any
     * overridden hashCode.
     */
    public static String describeOwner(Object obj) {
        if (obj == null) return "null";
        return obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Stops only when the alert is running and caller is the very same object as owner (reference
     * equality), so an owner displaced by a later start cannot stop the newer alert.
     */
    public final void release(Object caller) {
        NoMeterLogger.log("NoMeterAlert", "release by=" + describeOwner(caller) + " 現owner=" + describeOwner(owner) + " isRunning=" + isRunning);
        if (isRunning && owner == caller) {
            stop();
        }
    }

    /** 啟動提示 */
    public final void start(Context ctx, Object caller, String workId, String alertTitle, String alertMessage) {
        NoMeterLogger.log("NoMeterAlert", "start owner=" + describeOwner(caller) + " 原owner=" + describeOwner(owner) + " isRunning=" + isRunning + " workId=" + workId);

        // Ownership, texts and context are taken even when the alert is already running, so the
        // latest caller becomes the one release must match.
        this.owner = caller;
        this.title = alertTitle;
        this.message = alertMessage;
        // The application context is stored, so the singleton does not hold on to an activity.
        context = ctx.getApplicationContext();

        // If the application context is not an Application, no tracker is registered.
        if (context instanceof Application && !lifecycleCallbacksRegistered) {
            lifecycleCallbacksRegistered = true;
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        }

        // A running alert is not restarted: the sound, the flash rounds and the stop deadline stay
        // as they are, and the work-id time limit is not checked for the new caller.
        if (isRunning) {
            // 已在提示中：只更新通知文字即可（owner 已換，通知文字一起換）
            notifyIfBackground(false);
            return;
        }

        // 每張工單自首次提示起最多提示30分鐘，並清除超過一天的舊紀錄
        long stopDelay = 30 * 60 * 1000L;
        // The saved time is 0 only for an unseen id, since 0 is the default; the pruning and the
        // new entry are written in one apply. For a known id saved 10 minutes ago, stopDelay
        // becomes 1,800,000 − 600,000 = 1,200,000 ms. A null or empty id keeps the full 30 minutes
        // and stores nothing.
        if (workId != null && !workId.isEmpty()) {
            SharedPreferences settings = context.getSharedPreferences("NoMeterAlert", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long saved = settings.getLong("start_" + workId, 0);
            if (saved == 0) {
                SharedPreferences.Editor editor = settings.edit();
                Map<String, ?> allEntries = settings.getAll();
                for (String key : allEntries.keySet()) {
                    if (key.startsWith("start_") && (now - settings.getLong(key, now) > 24 * 60 * 60 * 1000L)) {
                        editor.remove(key);
                    }
                }
                editor.putLong("start_" + workId, now).apply();
            } else {
                // 剩餘時間
                stopDelay = 30 * 60 * 1000L - (now - saved);
            }
        }
        // Reached once a work id's 30 minutes have passed; owner is dropped and isRunning stays
        // false, so nothing is scheduled.
        if (stopDelay <= 0) {
            NoMeterLogger.log("NoMeterAlert", "略過:此工單已提示滿30分鐘");
            this.owner = null;
            return;
        }

        // Set before anything is scheduled, because ForegroundCheckTask, TorchRetryTask and
        // notifyIfBackground do nothing while it is false.
        isRunning = true;
        pulseCount = 0;
        volumeGainIndex = 0;

        // 從 raw 資源播放提示音
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.none_meter_alert);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mediaPlayer.setOnCompletionListener(new TorchCompletionListener(this));
            mediaPlayer.setOnErrorListener(new MediaErrorListener());
            mediaPlayer.prepare();
            // 依鬧鐘音量計算播放增益，讓提示音接近最小音量的響度
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float baseVolume = 0.1f; // 取不到 AudioManager 時的預設增益
            if (audioManager != null) {
                int STREAM = AudioManager.STREAM_ALARM; // 以鬧鐘音量為準
                int vol = audioManager.getStreamVolume(STREAM);
                int minAllowed = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // getStreamMinVolume exists from API 28 (P), and the result is never below 1.
                    // The ratio path runs only when vol exceeds minAllowed, so vol is at least 2
                    // there and never zero.
                    minAllowed = Math.max(1, audioManager.getStreamMinVolume(STREAM));
                }

                // Gain examples: an alarm already at its minimum gives 1. On API 28+, a current
                // level of −10 dB and a minimum of −30 dB give 10^(−20/20) = 0.1. Otherwise a
                // ratio is used; for example, minimum 1 at step 5 gives 0.2.
                if (vol <= minAllowed) {
                    baseVolume = 1f;  // 已在最小音量，不再降低
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 以分貝差換算增益
                    try {
                        float currentDb = audioManager.getStreamVolumeDb(STREAM, vol, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                        float minDb = audioManager.getStreamVolumeDb(STREAM, minAllowed, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                        // A NaN in either value, or an infinite minimum, falls back to the step
                        // ratio; Math.min caps the gain at 1.
                        if (!Float.isNaN(currentDb) && !Float.isNaN(minDb) && !Float.isInfinite(minDb)) {
                            // 分貝差轉為振幅倍數 10^(dB/20)
                            baseVolume = (float) Math.min(1.0, Math.pow(10.0, (minDb - currentDb) / 20.0));
                        } else {
                            baseVolume = (float) minAllowed / vol;
                        }
                    } catch (Exception dbError) {
                        baseVolume = (float) minAllowed / vol;
                    }
                } else {
                    // 無分貝資訊時以格數比例估算
                    baseVolume = (float) minAllowed / vol;
                }
            }

            // MediaPlayer volume scales relative to the stream volume, so the heard level is the
            // alarm volume times this gain.
            mediaPlayer.setVolume(baseVolume, baseVolume);
            mediaPlayer.start();
            String vDebug = "";
            if (audioManager != null) {
                vDebug = " 鬧鐘音量=" + audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                        + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                        + " ringerMode=" + audioManager.getRingerMode();
            }
            NoMeterLogger.log("NoMeterAlert", "音檔開始播放 duration=" + mediaPlayer.getDuration() + "ms gain=" + baseVolume + vDebug);
        } catch (Exception e) {
            NoMeterLogger.log("NoMeterAlert", "音檔播放失敗 " + e);
            CrashlyticsLogger.logDefault();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        // 開始閃光燈輪播
        handler.post(foregroundCheckTask);

        // 設定提示停止時間
        handler.postDelayed(reminderStopTask, stopDelay);

        // App 在背景時，顯示通知
        notifyIfBackground(false);
    }

    /** 提示結束 */
    public final void stop() {
        StringBuilder logBuilder = new StringBuilder("stop isRunning=").append(isRunning)
                .append(" owner=").append(describeOwner(owner)).append(" caller=");
        // The caller label comes from stack frame 4 when the stack has more than four frames,
        // otherwise "?"; it is only logged.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String caller;
        if (stackTrace.length <= 4) {
            caller = "?";
        } else {
            String className = stackTrace[4].getClassName();
            caller = className.substring(className.lastIndexOf('.') + 1) + "." + stackTrace[4].getMethodName()
                    + ":" + stackTrace[4].getLineNumber();
        }
        NoMeterLogger.log("NoMeterAlert", logBuilder.append(caller).toString());
        // Cleared before the posted tasks are removed, so anything that still checks isRunning or
        // compares owner sees the alert as over.
        isRunning = false;
        owner = null;
        handler.removeCallbacks(foregroundCheckTask);
        handler.removeCallbacks(reminderStopTask);
        handler.removeCallbacks(torchRetryTask);
        handler.removeCallbacks(torchOffTask);
        handler.removeCallbacks(notificationCancelTask);
        setTorch(false); // 保證 LED 一定關

        // 停止時取消通知
        if (context != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id 9011 as notify in notifyIfBackground, so this removes the alert
            // notification.
            if (nm != null) nm.cancel(9011);
        }

        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignore) {
                // ignore
            }
            mediaPlayer = null;
        }
    }

    /**
     * On first use, finds the first back-facing camera with a flash and registers a torch
     * callback; cameraManager is kept afterwards, so both happen only once. Without such a camera,
     * torchCameraId stays null and calls do nothing. If the camera service is null, the lookup is
     * retried on the next call. Failures are logged, never thrown.
     */
    public final void setTorch(boolean enabled) {
        if (context == null) return;
        try {
            if (cameraManager == null) {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager == null) return;
                // 找出「真的有閃光燈、且是後鏡頭」的相機
                for (String id : cameraManager.getCameraIdList()) {
                    CameraCharacteristics ch = cameraManager.getCameraCharacteristics(id);
                    Boolean flash = ch.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lens = ch.get(CameraCharacteristics.LENS_FACING);
                    if (Boolean.TRUE.equals(flash) && lens != null && lens == CameraCharacteristics.LENS_FACING_BACK) {
                        torchCameraId = id;
                        break;
                    }
                }
                NoMeterLogger.log("NoMeterAlert", "找閃光燈 torchCameraId=" + torchCameraId);
                // 監聽實際切換結果(相機被搶走或 setTorchMode 後系統回報狀態)
                cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeChanged(String cameraId, boolean isEnabled) {
                        // Logs only while an alert runs, and only for the chosen camera.
                        if (isRunning && cameraId.equals(torchCameraId)) {
                            NoMeterLogger.log("NoMeterAlert", "閃光燈實際狀態 enabled=" + isEnabled);
                        }
                    }

                    @Override
                    public void onTorchModeUnavailable(String cameraId) {
                        if (cameraId.equals(torchCameraId)) {
                            NoMeterLogger.log("NoMeterAlert", "閃光燈無法使用(相機被佔用?)");
                        }
                    }
                }, handler);
            }
            if (torchCameraId != null) {
                cameraManager.setTorchMode(torchCameraId, enabled);
            }
        } catch (Exception e) {
            NoMeterLogger.log("NoMeterAlert", "setTorch(" + enabled + ")失敗 " + e);
        }
    }

    /**
     * In the foreground the notification is removed; otherwise it is posted or replaced under the
     * same id 9011, so repeated calls update one notification.
     */
    public final void notifyIfBackground(boolean alertAgain) {
        // 停止提示後不再補通知
        if (!isRunning || context == null) return;
        boolean foreground;
        if (trackActivities) {
            foreground = startedActivityCount > 0;
        } else {
            // getMyMemoryState fills in this process's importance; lower numbers are more
            // important, so <= IMPORTANCE_FOREGROUND means foreground.
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            foreground = processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        NoMeterLogger.log("NoMeterAlert", "前景判斷 foreground=" + foreground + " startedActivityCount=" + startedActivityCount);
        if (foreground) {
            // App 在前景，刪通知
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancel(9011);
            return;
        }
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The channel is created only when missing; once it exists, its importance and
                // sound are fixed by the system and this block no longer changes them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel("no_meter_alert") == null) {
                    String channelName = context.getString(R.string.car_coming_none_meter);
                    NotificationChannel channel = new NotificationChannel(
                            "no_meter_alert",
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    );
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.setSound(null, null);   // 提示音由 MediaPlayer 播放
                    channel.enableVibration(false); // 通知本身不震動
                    nm.createNotificationChannel(channel);
                }

                // 建立 PendingIntent 點擊通知時進入 App
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent pendingIntent = null;
                // Without a launch intent, the notification is posted with no content intent, so
                // tapping it opens nothing.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // FLAG_IMMUTABLE is required for PendingIntents on API 31+; UPDATE_CURRENT
                    // with request code 9011 reuses one PendingIntent and refreshes its extras.
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    pendingIntent = PendingIntent.getActivity(context, 9011, intent, flags);
                }

                // A null or empty title or message falls back to string resources.
                String notifyTitle = (title != null && !title.isEmpty()) ? title : context.getString(R.string.none_meter_notify_dest_title);
                String notifyMessage = (message != null && !message.isEmpty()) ? message : context.getString(R.string.none_meter_notify_dest_msg);
                NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "no_meter_alert");
                nb.setSmallIcon(R.drawable.ic_notification_small); // 通知小圖示
                nb.setContentTitle(notifyTitle);
                nb.setContentText(notifyMessage);
                NotificationCompat.BigTextStyle ts = new NotificationCompat.BigTextStyle();
                ts.bigText(notifyMessage); // 展開時顯示完整訊息
                nb.setStyle(ts);
                nb.setPriority(NotificationCompat.PRIORITY_HIGH);
                nb.setCategory(Notification.CATEGORY_REMINDER);
                nb.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                nb.setOnlyAlertOnce(!alertAgain); // alertAgain 時每次更新都重新提醒
                // Ongoing, so the user cannot swipe it away; it is removed only through cancel, in
                // stop or when the app is in the foreground.
                nb.setOngoing(true);
                nb.setContentIntent(pendingIntent);
                nm.notify(9011, nb.build());
                NoMeterLogger.log("NoMeterAlert", "App在背景,顯示通知: " + notifyMessage);
            }
        } catch (Exception e) {
            NoMeterLogger.log("NoMeterAlert", "顯示通知失敗 " + e);
        }
    }

    /** 每7秒閃光三次，App 在背景時重新提醒通知 */
    public final class ForegroundCheckTask implements Runnable {
        @Override
        public void run() {
            if (!isRunning) return;
            NoMeterLogger.log("NoMeterAlert", "第" + (pulseCount + 1) + "輪閃光 torchCameraId=" + torchCameraId);
            // Round timing: the torch goes on at 0, 333 and 666 ms, and off 150 ms after each, at
            // 150, 483 and 816 ms. The task then reposts itself for 7000 ms later.
            for (int i = 0; i < 3; i++) {
                handler.postDelayed(torchRetryTask, 333L * i);
                handler.postDelayed(torchOffTask, 333L * i + 150);
            }
            boolean foreground;
            if (trackActivities) {
                foreground = startedActivityCount > 0;
            } else {
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(processInfo);
                foreground = processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
            // It re-notifies only in the background, passing alertAgain true so each round alerts
            // again; pulseCount appears only in the log.
            if (!foreground) {
                notifyIfBackground(true); // 背景時重新提醒
            }
            pulseCount++;
            handler.postDelayed(this, 7000);
        }
    }

    /** 提示停止 */
    public final class ReminderStopTask implements Runnable {
        @Override
        public void run() {
            NoMeterLogger.log("NoMeterAlert", "此工單已提示滿30分鐘,自動停止且不再提示");
            // stop also clears owner, so a later release by the former owner does nothing.
            NoMeterAlertManager.this.stop();
        }
    }

    public final class TorchRetryTask implements Runnable {
        @Override
        public void run() {
            // Checks isRunning so a queued on-step after stop cannot relight the torch;
            // TorchOffTask has no such check and always switches the torch off.
            if (isRunning) setTorch(true); // 每次都切 true
        }
    }

    public final class TorchOffTask implements Runnable {
        @Override
        public void run() {
            setTorch(false);
        }
    }

    public final class NotificationCancelTask implements Runnable {
        @Override
        public void run() {
            // Refreshes the notification silently, removing it when the app is in the foreground.
            notifyIfBackground(false); // 依前後景更新通知
        }
    }
}
