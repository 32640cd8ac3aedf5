/*
 * Keeps a foreground notification up while a dispatched car heads to the passenger, and polls the
 * current trip on a private background thread. onCreate and onStartCommand each promote the
 * service to the foreground before anything else, then make sure the worker thread exists. The
 * first onStartCommand creates one PollTask that reposts itself, while later REFRESH_STATE intents
 * only run it early. Each poll finds the active Work, updates the notification or near-pickup
 * flag, and starts an asynchronous state request that is handed this service and the shared
 * ChatPrepareCallback.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.WorkStateTask;
import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;
import com.obtetec.gettaxi.data.Work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.CallCarConfig;
import unnamed.CallCarNFM;
import unnamed.CarPositionCallback;
import unnamed.StartupTasks;
import unnamed.CrashlyticsLogger;
import unnamed.WorkDao;
import unnamed.WorkStateUpdateTask;

@SuppressWarnings("deprecation")
public class CarComingService extends Service {

    /**
     * Static and volatile so other threads see the latest value; it stays false when onCreate's
     * foreground promotion fails.
     */
    public static volatile boolean running = false;

    /**
     * Until FAST_POLL_COUNT fast polls have run, PollTask waits FAST_POLL_MS between runs, then
     * pollInterval: 5 polls at 3000 ms cover roughly the first 15 seconds.
     */
    private static final long DEFAULT_POLL_MS = 15000L;
    private static final long FAST_POLL_MS = 3000L;
    private static final int FAST_POLL_COUNT = 5;
    /**
     * Measured from startTime; once exceeded, the next poll stops the service.
     */
    private static final long MAX_RUNTIME_MS = 1800000L; // 30 minutes

    /**
     * Created lazily by startWorkerThread, and a non-null value marks the worker thread as already
     * started.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    public PollTask pollTask;
    /**
     * Replaced on the first onStartCommand from the config's liveActUpt seconds.
     */
    public long pollInterval = DEFAULT_POLL_MS;

    public final ChatPrepareCallback chatCallback = new ChatPrepareCallback();
    /**
     * When true, PollTask skips the fast phase and always waits pollInterval.
     */
    public volatile boolean fastPollDisabled = false;
    public TaxiApp app;

    /**
     * Counts fast-phase polls so far; once it reaches FAST_POLL_COUNT, polling stays on
     * pollInterval.
     */
    public int fastPollCount = 0;
    public long startTime;
    /**
     * Starts at 0, so the first REFRESH_STATE request always passes the 2000 ms throttle.
     */
    public long lastRefreshTime = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        app = (TaxiApp) getApplication();
        // Captured on creation, so the 30-minute cap counts from when the service was created, not
        // from the last start command.
        startTime = System.currentTimeMillis();

        // 立即 startForeground
        if (!startForegroundSafely()) {
            return;
        }

        running = true;
        startWorkerThread();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // 前景服務時限到時停止服務
        stopSelf(startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 每次 onStartCommand 都先呼叫 startForeground，然後才做其他事
        if (!startForegroundSafely()) {
            return START_NOT_STICKY;
        }

        // No-op when the handler exists, but guarantees a handler before anything is posted, even
        // if onCreate returned early.
        startWorkerThread();
        running = true;

        // A non-null pollTask means the loop is already running, so repeated starts never create a
        // second loop.
        if (pollTask != null) {
            // 非第一次啟動 — refresh 訊息到達時立即執行一次輪詢
            if (intent != null && "com.obtetec.gettaxi.CarComingService.REFRESH_STATE".equals(intent.getAction())) {
                // 防止短時間內重複刷新
                long now = System.currentTimeMillis();
                // Refreshes closer than 2000 ms to the last accepted one are dropped: accepted at
                // 1000 ms, a second at 2500 ms is ignored (1500 < 2000).
                if (now - lastRefreshTime >= 2000) {
                    lastRefreshTime = now;
                    // Removing the pending run before posting keeps exactly one scheduled
                    // PollTask, because each run schedules the next one itself.
                    handler.removeCallbacks(pollTask);
                    handler.post(pollTask);
                }
            }
            return START_STICKY;
        }

        CallCarConfig config = app.loginInfo;
        int liveActUpt = (config != null) ? config.liveActUpt : 0;
        // A missing config or a non-positive value falls back to 15000 ms, while liveActUpt 20
        // gives 20 × 1000L = 20000 ms, computed as long.
        pollInterval = (liveActUpt > 0) ? (liveActUpt * 1000L) : DEFAULT_POLL_MS;

        pollTask = new PollTask(this);
        // The first poll runs right away on the worker thread.
        handler.post(pollTask);
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        running = false;
        if (handler != null && pollTask != null) {
            // Pending polls are removed before the thread is quit so no delayed run is left
            // queued.
            handler.removeCallbacks(pollTask);
            pollTask = null;
        }
        if (handlerThread != null) {
            // quitSafely lets messages that are already due finish but discards later delayed
            // ones.
            handlerThread.quitSafely();
            handlerThread = null;
        }
        CallCarNFM.cancel(this);
        super.onDestroy();
    }

    // ─── Foreground Notification ──────────────────────────────────────

    /**
     * 安全地呼叫 startForeground。使用 try-catch 降級兜底。
     *
     * @return true 若成功（fallback 也算），false 僅在所有方式皆失敗時
     */
    public final boolean startForegroundSafely() {
        try {
            // Preferred path: the waiting notification carries the current work's car info, or
            // null when no work is loaded yet.
            CallCarNFM.ensureChannels(this);
            Notification notif = CallCarNFM.buildWaitingNotification(this,
                    app != null && app.currentWork != null ? app.currentWork.getCarInfo() : null);
            showForegroundNotification(notif);
            return true;
        } catch (Exception e) {
            e.getMessage();
            // Fallback 1: 直接用 Builder 建立
            try {
                CallCarNFM.ensureChannels(this);
                CallCarNFM.ensureChannels(this);
                // First fallback builds a minimal ongoing notification on the
                // car_coming_status_high channel with only icon and title, alerting once.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "car_coming_status_high");
                builder.setSmallIcon(R.drawable.push_car_to);
                builder.setContentTitle("車輛前往中");
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                Notification notif = builder.build();
                showForegroundNotification(notif);
                return true;
            } catch (Exception ex2) {
                ex2.getMessage();
            }
            // Fallback 2: 使用 raw API
            try {
                // The channel-id constructor is used only on API 26 and above, and older versions
                // use the context-only constructor.
                Notification.Builder rawBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(this, "car_coming_status_high")
                        : new Notification.Builder(this);
                Notification rawNotif = rawBuilder.setContentTitle("車輛前往中")
                        .setSmallIcon(android.R.drawable.stat_notify_sync).build();
                showForegroundNotification(rawNotif);
                return true;
            } catch (Exception ex3) {
                ex3.getMessage();
            }
            // All three paths failed, so the service stops itself and callers skip starting the
            // poll loop.
            stopSelf();
            return false;
        }
    }

    /**
     * API ≥ 29 使用 FOREGROUND_SERVICE_TYPE_DATA_SYNC；否則用單參數版。
     */
    public final void showForegroundNotification(Notification notif) {
        // Every call uses the same id 9010, so later calls replace the foreground notification
        // instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(9010, notif,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(9010, notif);
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────

    public final void startWorkerThread() {
        // Keeps this idempotent, since both onCreate and onStartCommand call it.
        if (handler != null) return;
        handlerThread = new HandlerThread("CarComingServiceThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public final void showCarComingNotification(Work work) {
        // State 4 counts as arrived, and the last state is recorded before the notification is
        // built from it.
        boolean isArrived = (work.getState() == 4);
        // Record the last state before building the notification
        CallCarNFM.setLastState(work.getCarInfo(), isArrived);
        try {
            Notification notif = CallCarNFM.buildCarComingNotification(this, work.getCarInfo(), isArrived);
            // Reposting through startForeground updates the text while keeping foreground status,
            // and a build failure is swallowed so polling continues.
            showForegroundNotification(notif);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static boolean isActiveState(int state) {
        // States 2, 3 and 4 keep the service alive; any other state makes PollTask stop it.
        return state == 2
                || state == 3
                || state == 4;
    }

    public static boolean isNearPickup(Work work) {
        // Near pickup only in state 2, and only when a dispatch state exists with its near flag
        // set.
        return work.getState() == 2
                && work.getDispatchState() != null
                && work.getDispatchState().isNearFlag();
    }

    public static void prepareChat(Work work) {
        // Shared by PollTask and ChatPrepareCallback; a null or inactive work does nothing, and
        // errors are logged rather than thrown so the caller keeps running.
        if (work == null || !isActiveState(work.getState())) return;
        try {
            ArrayList<ChatRxRingItem> chatRxRingList = work.getRingList();
            if (chatRxRingList != null && chatRxRingList.size() > 0) {
                // Only the first ring item's room is subscribed.
                StartupTasks.getInstance().subscribeRoom(chatRxRingList.get(0));
            }
            StartupTasks.refreshChat(work);
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("CarComingService.prepareChat");
        }
    }

    // ─── Poll Task ────────────────────────────────────────────────────

    private static class PollTask implements Runnable {
        private final CarComingService service;

        PollTask(CarComingService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // Example: created at t, a poll at t + 1,800,001 ms stops the service.
            if (System.currentTimeMillis() - service.startTime > MAX_RUNTIME_MS) {
                service.stopSelf();
            } else {
                Work work = getCurrentWork(service);

                // Stops when no work is found, the state is inactive, or a loaded cache lacks this
                // work id; a null cache skips that last check.
                if (work == null || !isActiveState(work.getState())
                        || (service.app.workCache != null && !service.app.workCache.containsKey(work.getWorkId()))) {
                    (work != null ? work.getState() : "null").toString();
                    service.stopSelf();
                } else {
                    // States 3 and 4 refresh the car-coming notification, while state 2 clears the
                    // recorded notification state and updates the near-pickup flag.
                    boolean isOnTheWay = work.getState() != 2;
                    if (isOnTheWay) {
                        service.showCarComingNotification(work);
                    } else {
                        CallCarNFM.clearState();
                        CallCarNFM.setNearFlag(isNearPickup(work));
                    }

                    if (work.getDispatchState() != null) {
                        CarComingService.prepareChat(work);

                        LatLng latLng = work.getDispatchState().getOrigPosition();
                        // States 3 and 4 always request an update, and state 2 does so only once
                        // an original position is known.
                        if (isOnTheWay || latLng != null) {
                            // 拿 Work ID 去跑輪詢請求，並處理 update call car 的 ResultCallback
                            String workId = work.getWorkId();
                            String readOnly = (work.getDispatchState().getReadOnly() != null)
                                    ? work.getDispatchState().getReadOnly() : "0";
                            CarPositionCallback workStateCb = new CarPositionCallback(service, latLng);

                            // The isTwdd branch queries by work id alone, and the other branch
                            // also passes the read-only flag; both use the same position callback
                            // and chat callback.
                            if (work.getDispatchState() != null && work.getDispatchState().isTwdd()) {
                                new WorkStateTask(service.app, workStateCb, service.chatCallback)
                                        .executeOnExecutor(Executors.newSingleThreadExecutor(), workId);
                            } else {
                                new WorkStateUpdateTask(service.app, workStateCb, service.chatCallback)
                                        .executeOnExecutor(Executors.newSingleThreadExecutor(), workId, readOnly);
                            }
                        }
                    }
                }
            }

            // Fast→slow poll: first FAST_POLL_COUNT polls at FAST_POLL_MS, then pollInterval
            boolean useFast = !service.fastPollDisabled && service.fastPollCount < FAST_POLL_COUNT;
            // Example: runs 1–5 each schedule the next after 3000 ms, and from run 6 the delay is
            // pollInterval.
            if (useFast) service.fastPollCount++;
            service.handler.postDelayed(this, useFast ? FAST_POLL_MS : service.pollInterval);
        }

        private static Work getCurrentWork(CarComingService service) {
            // The in-memory current work wins; the database is read only when none is set.
            Work work = service.app.currentWork;
            if (work != null) {
                return work;
            }

            WorkDao workDao = new WorkDao(service.app);
            workDao.open();
            HashMap<String, Work> workHashMap = workDao.loadAllWorks();
            workDao.close();
            if (!workHashMap.isEmpty()) {
                // A non-empty load replaces the whole work cache, and an empty one leaves the
                // cache as it was and returns null.
                service.app.workCache = workHashMap;
                Iterator<Work> it = workHashMap.values().iterator();
                while (it.hasNext()) {
                    Work w = it.next();
                    // Picks the first active work in HashMap iteration order, which is
                    // unspecified, and makes it the app's current work.
                    if (isActiveState(w.getState())) {
                        work = w;
                        service.app.currentWork = w;
                        w.getWorkId();
                        break;
                    }
                }
            }

            return work;
        }
    }

}
