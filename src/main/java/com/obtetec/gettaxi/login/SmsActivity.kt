/*
 * Runs SMS registration: the user sends an SMS from the device, comes back, and the screen
 * verifies it and waits for the server to bind the account. requestSmsCode shows a progress dialog
 * and starts SmsSendTask, and showWaitNotification posts notification 8888, which reopens this
 * activity and expires after 180 s. On return, onActivityResult for request 512 and onResume both
 * check the isSMSRegister flag and the sms_login time in the PickTeam preferences; within 60 s
 * they clear the flag, start SmsVerifyTask and call startBindCountdown. startBindCountdown shows a
 * loading dialog, rebuilds slots, posts refreshRunnable and starts SmsCountdownTimer.
 * cancelPendingWork and onDestroy tear this down through the shared mainHandler, currentTask and
 * dialogs.
 */
package com.obtetec.gettaxi.login

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.Calendar
import java.util.concurrent.Executors
import unnamed.ActivityCallbacks
import unnamed.BaseActivity2
import unnamed.DialogHelper
import unnamed.EnterRegisterPageTask
import unnamed.LoginHelper
import unnamed.NotificationTimeoutTask
import unnamed.PhoneRegisterClickListener
import unnamed.RemoteConfigTaskHandler
import unnamed.SmsCloseListener
import unnamed.SmsCodeCallback
import unnamed.SmsCodeSubmitCallback
import unnamed.SmsCountdownTimer
import unnamed.SmsLogTask
import unnamed.SmsRefreshRunnable
import unnamed.SmsResultCallback
import unnamed.SmsSendTask
import unnamed.SmsSkipClickListener
import unnamed.SmsVerifyTask

class SmsActivity : BaseActivity2() {

    companion object {
        const val initialValue = 0

        /** A real static field (not inlined), so reading it from Java initialises the class. */
        @JvmField
        val classInitMarker = 0
    }

    /**
     * Rebuilt by startBindCountdown as smsRetryMax copies of smsRetryDuration.
     */
    var slots = arrayListOf<Int>()
    var phoneMode = false
    var waitCount = 0
    /**
     * When true, startBindCountdown skips its loading dialog; RegisterModeListener resets it to
     * false before acting on a mode choice.
     */
    var dialogSuppressed = false
    /** Set once the SMS hand-off started, while the screen waits for the server to bind it. */
    var isVerifying = false
    var retryCount = 0

    // UI 與 執行控制
    var currentTask: LoginHelper? = null
    /**
     * Holds only the loading dialog from startBindCountdown; cancelPendingWork checks it before
     * dismissing anything.
     */
    var progressDialog: Dialog? = null
    var alertDialog: Dialog? = null
    /**
     * Replaced on each startBindCountdown after the previous timer is cancelled; cancelPendingWork
     * leaves it running, and only onDestroy cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * refreshRunnable and notificationTimeoutTask are both posted here, so clearing this handler
     * stops the refresh loop and the notification timeout together.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Runnables & Listeners
    val refreshRunnable = SmsRefreshRunnable(this)
    val smsListener = ActivityCallbacks(this)
    /**
     * Posted 180 000 ms after the wait notification and removed by cancelNotification.
     */
    val notificationTimeoutTask = NotificationTimeoutTask(this, 2)

    /**
     * Holds isSMSRegister, sms_login and expire_wait_bind, and is set early in onCreate because
     * onResume reads it right after.
     */
    lateinit var pickTeamSetting: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms)

        // 初始化 SharedPreferences (用於儲存發送簡訊時間、登入狀態等)
        pickTeamSetting = getSharedPreferences("PickTeam", Context.MODE_PRIVATE)

        // 1. 關閉按鈕 (btn_back)
        val btnClose = findViewById<MtaxiButton>(R.id.btn_back)
        btnClose.setOnClickListener(SmsCloseListener(this))

        // 2. 發送簡訊按鈕 (btn_sms_send)
        val btnSend = findViewById<MtaxiButton>(R.id.btn_sms_send)
        btnSend.setOnClickListener(SmsSkipClickListener(this))

        // 3. 手機號碼註冊按鈕 (btn_phone_reg)
        val btnPhone = findViewById<MtaxiButton>(R.id.btn_phone_reg)
        btnPhone.setOnClickListener(PhoneRegisterClickListener(this))

        // 初始化: 執行 EnterRegisterPageTask
        val uuid = app.uuid
        // The enter-page task runs only for a non-empty uuid; a null or empty uuid skips it.
        if (uuid != null && uuid.isNotEmpty()) {
            // 構造回調實例
            val enterPageCallback = SmsResultCallback()
            // 執行任務
            val enterTask = EnterRegisterPageTask(app, enterPageCallback)
            enterTask.executeOnExecutor(Executors.newSingleThreadExecutor())
        }
    }

    override fun onDestroy() {
        // cancelPendingWork does not touch countDownTimer, so the timer is cancelled separately
        // after it.
        super.onDestroy()

        // 1. 取消通知
        cancelNotification()

        // 2. 取消待處理任務與 Handler
        cancelPendingWork()

        // 3. 取消計時器
        countDownTimer?.cancel()
    }

    /**
     * Shared by onDestroy and RegisterModeListener; it cancels currentTask, with interruption,
     * only when its status is RUNNING, and leaves pending, finished or null tasks alone.
     */
    fun cancelPendingWork() {
        // 取消通知
        cancelNotification()

        // A null token removes every callback and message on this handler, including
        // refreshRunnable and the notification timeout.
        mainHandler.removeCallbacksAndMessages(null)

        // 檢查正在執行的任務狀態
        val runningTask = currentTask?.status?.let { status ->
            if (status == AsyncTask.Status.RUNNING) currentTask else null
        }

        // 安全調用取消方法
        runningTask?.cancel(true)

        // 關閉對話框
        progressDialog?.let {
            // Both dismiss calls run only while the stored progressDialog is showing.
            if (it.isShowing) {
                progressDialog?.dismiss()
                DialogHelper.dismissProgressDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 1. 清除通知
        cancelNotification()

        // 2. 檢查 SMS 註冊流程
        try {
            // 檢查是否處於 SMS 註冊流程
            val isSMSRegister = pickTeamSetting.getBoolean("isSMSRegister", false)

            // Any exception from the preferences or the task start is swallowed below, so this
            // check cannot break onResume.
            if (isSMSRegister) {
                // 檢查流程是否在 60 秒內開始
                val loginTime = pickTeamSetting.getLong("sms_login", 0L)
                val currentTime = System.currentTimeMillis()

                // A missing sms_login defaults to 0, which puts the difference far over 60 000 ms;
                // e.g. if it was stored at T, resuming at T+45 000 verifies, while at T+61 000
                // nothing runs and the flag stays set.
                if (currentTime - loginTime < 60_000L) {
                    // 關閉註冊狀態標記
                    pickTeamSetting.edit().putBoolean("isSMSRegister", false).apply()

                    // 構造回調實例並執行驗證任務
                    val smsResultCallback = SmsResultCallback()
                    // The flag was cleared just above with apply(), which updates the in-memory
                    // preferences at once, so whichever of onActivityResult and onResume runs
                    // second reads false and starts no second verification.
                    val smsVerifyTask = SmsVerifyTask(app, smsResultCallback)
                    smsVerifyTask.executeOnExecutor(Executors.newSingleThreadExecutor())

                    // 啟動倒數計時
                    startBindCountdown()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun cancelNotification() {
        try {
            // 移除超時任務
            mainHandler.removeCallbacks(notificationTimeoutTask)

            // 嘗試獲取 NotificationManager 並取消特定通知 ID (8888)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            val manager = notificationManager as? NotificationManager
            // Same id as the notify call in showWaitNotification; a missing NotificationManager is
            // simply skipped.
            manager?.cancel(8888)
        } catch (e: Exception) {
        }
    }

    /**
     * 輔助方法 - 檢測 SIM 卡是否無所屬國家代碼
     */
    fun hasNoSimCountry(): Boolean {
        // Without READ_PHONE_NUMBERS the result is false, so false means either a SIM country is
        // known or it could not be read; true needs the permission and a null or empty
        // simCountryIso.
        val context = this

        // 檢查是否有 READ_PHONE_NUMBERS 權限
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_NUMBERS
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            // 獲取 TelephonyManager
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // 獲取 SIM 卡所屬國家代碼 (例如 TW, US)
            val simCountryIso = telephonyManager.simCountryIso

            // 回傳：如果國家碼為 null 或空字串，則回傳 true
            return simCountryIso.isNullOrEmpty()
        } else {
            // 無權限時，回傳 false
            return false
        }
    }

    /**
     * 設置綁定狀態顯示並啟動流程
     */
    fun startBindCountdown() {
        // 1. 顯示進度對話框 (如果允許)
        if (!dialogSuppressed) {
            val isShowing = progressDialog?.isShowing == true
            val isFinishing = isFinishing

            // Skips when a dialog already shows or the activity is finishing or destroyed, since
            // showing a dialog on such an activity can throw.
            if (!isShowing && !isActivityDestroyed() && !isFinishing) {
                // 從資源檔獲取標題與訊息
                val title = app.getString(R.string.note)
                val message = app.getString(R.string.login_register_sms_loading)

                progressDialog = DialogHelper.showLoadingDialog(this, title, message)
            }
        }

        // 2. 填充時間段列表
        val newSlots = ArrayList<Int>()

        // 獲取配置中的時段數量
        val slotCount = app.settings.smsRetryMax

        // 循環填充該時段的預設值
        for (i in 0 until slotCount) {
            // Every entry is the same value; e.g. smsRetryMax 3 and smsRetryDuration 20 give [20,
            // 20, 20], and a max of 0 or less gives an empty list.
            val slotValue = app.settings.smsRetryDuration
            newSlots.add(slotValue)
        }

        // 儲存時段列表
        slots = newSlots

        // 3. 啟動定時刷新
        mainHandler.post(refreshRunnable)

        // 4. 設置綁定過期時間 (60秒後過期)
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MINUTE, 1) // 增加 1 分鐘
        }
        // Epoch millis one minute ahead: a call at 10:00:30.000 stores 10:01:30.000, which
        // compares directly with System.currentTimeMillis().
        val expireTime = calendar.timeInMillis

        pickTeamSetting.edit()
            .putLong("expire_wait_bind", expireTime)
            .apply()

        // 5. 啟動計時器
        countDownTimer?.cancel()
        // Cancelling first keeps repeated calls from onResume and onActivityResult from leaving
        // two timers running.
        countDownTimer = SmsCountdownTimer(this).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Android delivers onActivityResult before onResume, so for request 512 this path usually
        // sees the flag first, and onResume then finds it cleared.
        if (requestCode == 512) {

            // 檢查是否處於 SMS 註冊流程標記
            var isSMSRegister = pickTeamSetting.getBoolean("isSMSRegister", false)

            if (isSMSRegister) {
                // 檢查是否在 60 秒內
                val smsLoginTime: Long = pickTeamSetting.getLong("sms_login", 0L)
                val now = System.currentTimeMillis()

                // 在 60 秒內才執行後續流程
                if (now - smsLoginTime < 60_000L) {

                    // 關閉 SMS 註冊狀態
                    pickTeamSetting.edit()
                        .putBoolean("isSMSRegister", false)
                        .apply()

                    // 提交 SMS 驗證任務
                    val executor = Executors.newSingleThreadExecutor()
                    val smsResultCallback = SmsResultCallback()
                    val lpVar = SmsVerifyTask(app, smsResultCallback)
                    lpVar.executeOnExecutor(executor)

                    // 啟動綁定狀態顯示和倒數計時
                    startBindCountdown()
                }
            }
        }
    }

    /**
     * 核心方法 - 顯示等待 SMS 回覆的通知
     */
    fun showWaitNotification() {
        val activityToLaunch = SmsActivity::class.java

        try {
            // 1. 取消舊通知
            cancelNotification()

            // 2. 獲取通知服務
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            val manager = notificationManager as? NotificationManager

            // Without a manager, nothing is shown and no timeout is posted.
            if (manager == null) return

            // 3. 獲取通知渠道和內容
            val channelId = getString(R.string.default_notification_channel_id)
            val notificationTitle = app.getString(R.string.login_register_sms)
            val notificationMessage = "傳送簡訊後，請點擊此處返回 App 完成驗證"

            // 4. 建造通知
            val context = this
            val builder = NotificationCompat.Builder(context, channelId)

            // 設置基本資訊
            builder.setContentTitle(notificationTitle)
            builder.setContentText(notificationMessage)

            // 設置狀態欄顯示文字
            builder.setTicker(notificationMessage)

            // 設置圖標
            builder.setSmallIcon(R.drawable.ic_notification_small) // status bar icon
            val largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_large)
            builder.setLargeIcon(largeIcon)

            // 設置顏色
            builder.setColor(getColor(R.color.main_style))

            // 5. 設置點擊行為 (PendingIntent)
            val intent = Intent(context, activityToLaunch).apply {
                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP = 0x2400_0000
                flags = 0x2400_0000
            }

            // Recent Android releases require a mutability flag on PendingIntents;
            // FLAG_UPDATE_CURRENT lets repeated calls with request code 0 update the one existing
            // PendingIntent.
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags)
            builder.setContentIntent(pendingIntent)

            // 6. 設置其他屬性
            builder.setAutoCancel(true)
            // The system timeout and the task posted below use the same 180 000 ms delay, so both
            // end the wait together.
            builder.setTimeoutAfter(180_000L)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)

            // 7. 顯示並設置超時任務
            val notification = builder.build()
            manager.notify(8888, notification)
            // cancelNotification at the top already removed any earlier timeout, so at most one is
            // pending.
            mainHandler.postDelayed(notificationTimeoutTask, 180_000L)
        } catch (e: Exception) {
            // 捕捉所有可能的異常
        }
    }

    /**
     * 提交 SMS 驗證碼
     * @param code 驗證碼
     * @param callback 回調
     */
    fun submitVerificationCode(code: String, callback: SmsCodeCallback) {
        // 1. 構造回調實例 (SmsCodeSubmitCallback)
        val submitCallback = SmsCodeSubmitCallback(callback, this, code)

        // 2. 構造參數 (SmsLogTask.PhoneParams)
        val logParams = SmsLogTask.PhoneParams(code)

        // 3. 構造任務 (SmsLogTask)
        val task = SmsLogTask(app, submitCallback)

        // 4. 執行任務
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), logParams)
    }

    /**
     * 背景執行 SMS 發送任務 (SmsSendTask)
     */
    fun requestSmsCode() {
        val message = getString(R.string.waiting)
        // The waiting dialog goes through DialogHelper before the send task starts; the task
        // reports to RemoteConfigTaskHandler.
        DialogHelper.showProgressDialog(this, message)

        // 1. 構造回答/回調實例 (RemoteConfigTaskHandler)
        val handler = RemoteConfigTaskHandler(this)

        // 2. 執行發送任務
        val task = SmsSendTask(app, handler)
        // Each call makes a fresh single-thread executor, so this task never queues behind earlier
        // ones.
        task.executeOnExecutor(Executors.newSingleThreadExecutor())
    }
}
