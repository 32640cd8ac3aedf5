package com.obtetec.gettaxi.login

import android.content.Intent

class RegisterModeListener(val activity: SmsActivity) : LoginMessageFragment.ResultCallback {

    override fun onResult(mode: String) {
        // 1. 重置對話框抑制標記
        activity.dialogSuppressed = false

        // 2. 取消所有待處理的任務，清理 UI 狀態
        activity.cancelPendingWork()

        // 3. 根據選定的類型跳轉或執行操作
        when (mode) {
            // 如果選擇的是 SMS 註冊類型，則執行 SMS 發送
            "SMS" -> activity.requestSmsCode()

            // 如果選擇的是 Phone 註冊類型，則跳轉到註冊頁面
            "Phone" -> {
                activity.phoneMode = false // 重置模式
                val registerIntent = Intent(activity, ActivityPhoneRegister::class.java)
                activity.startActivity(registerIntent)
            }
        }
    }
}
