/*
 * Shows the screen after a successful login, where the user enters a name, an email and a referral
 * code, with an optional first-open coupon banner taken from the session. onCreate wires
 * everything in one pass. It blocks back navigation, finishes early when the app has no region
 * info, fills the coupon views and referral hint, and attaches text watchers that restyle the
 * fields and re-run one shared EmailCallback. Email input is checked by an EmailValidationTask
 * debounced on a main-thread Handler, and emailTask keeps the pending runnable so later edits and
 * onDestroy can drop it. When a stored logout phone hash matches the current phone,
 * fillMemberFields prefills empty fields now and again after MemberInfoTask reloads member data.
 */
package com.obtetec.gettaxi.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.concurrent.Executors
import unnamed.BaseActivity2
import unnamed.EmailCallback
import unnamed.EmailValidationTask
import unnamed.MemberInfoTask
import unnamed.MemberProfile
import unnamed.SaveProfileClickListener
import unnamed.TaxiHelper

class LoginSuccessActivity : BaseActivity2() {

    var loadingDialog: Dialog? = null
    lateinit var memberInfo: MemberProfile
    lateinit var editName: EditText
    lateinit var editEmail: EditText
    lateinit var editReferCode: EditText
    lateinit var textEmailVailed: TextView
    /**
     * Latest posted validation runnable, replaced on every email edit so only the newest one can
     * still fire.
     */
    var emailTask: EmailValidationTask? = null
    /**
     * Bound to the main looper, so the delayed email validation runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val RESULT_DEFAULT = 0
    }

    // 攔截返回鍵，不做任何處理
    class BackPressHandler(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * With the activity as lifecycle owner, the callback is active only while the activity is
         * started and is dropped on destroy; while active, it consumes every back press, so the
         * default handling that would finish the screen never runs.
         */
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 註冊返回鍵攔截
        val backHandler = BackPressHandler(true)
        this.onBackPressedDispatcher.addCallback(this, backHandler)

        setContentView(R.layout.activity_login_success)

        val regionInfo = app.regionInfo
        // Returning here, before MemberProfile and the lateinit views are set, keeps the rest of
        // onCreate from running without region info.
        if (regionInfo == null) {
            finish()
            return
        }

        // 初始化 MemberProfile
        this.memberInfo = MemberProfile(resources, regionInfo)

        // 獲取 Session 數據
        val sessionData = app.sessionState

        // UI 初始化 - 優惠券展示
        val layoutCoupon = findViewById<LinearLayout>(R.id.layout_coupon)
        val textCouponId = findViewById<TextView>(R.id.text_coupon)
        val textCouponNum = findViewById<TextView>(R.id.text_coupon_num)
        val textCouponTitle = findViewById<TextView>(R.id.text_coupon_title)
        val textCouponMsg = findViewById<TextView>(R.id.text_coupon_msg)

        // False when the session is null, the title is null or the title is empty; the same flag
        // hides the coupon block and guards the !! below.
        val hasCouponTitle = sessionData?.firstOpenCouponTitle?.isNotEmpty() == true
        layoutCoupon.visibility = if (hasCouponTitle) View.VISIBLE else View.GONE

        if (hasCouponTitle) {
            textCouponId.text = sessionData!!.firstOpenCoupon
            // For a firstOpenCouponNum of "3" the label reads "×3張".
            textCouponNum.text = "×${sessionData.firstOpenCouponNum}張"
            textCouponTitle.text = sessionData.firstOpenCouponTitle
            textCouponMsg.text = sessionData.firstOpenCouponMsg
        }

        // 確認按鈕
        val btnConfirm = findViewById<MtaxiButton>(R.id.btn_confirm)
        btnConfirm.setText(R.string.login_success_btn)

        // 輸入框初始化
        editName = findViewById(R.id.edit_name)
        editEmail = findViewById(R.id.edit_email)
        editReferCode = findViewById(R.id.edit_refer_code)
        textEmailVailed = findViewById(R.id.text_email_vailed)

        // 設置推薦碼 Hint (包含優惠券動態替換)
        val hintTemplate = getString(R.string.login_success_referral_hint)
        // Missing session data becomes empty strings, so the placeholders are removed rather than
        // left in the hint; e.g. coupon "ABC" turns "use @coupon" into "use ABC".
        val couponCode = sessionData?.firstOpenCoupon ?: ""
        val couponNum = sessionData?.firstOpenCouponNum ?: ""
        val finalHint = hintTemplate.replace("@coupon", couponCode).replace("@num", couponNum)
        editReferCode.hint = finalHint

        // 驗證回調
        val emailCallback = EmailCallback(this, btnConfirm)

        // 1. 姓名監聽 (Anonymous Object)
        editName.addTextChangedListener(object : AfterTextChangedListener {
            override fun afterTextChanged(s: Editable?) {
                val isValid = s != null && s.isNotEmpty()
                editName.setBackgroundResource(
                    if (isValid) R.drawable.background_white_stroke_round_corner
                    else R.drawable.background_main_stroke_white_bg_round_corner_50
                )
                // One EmailCallback instance, built with btnConfirm, is invoked from both
                // watchers, the delayed validation tasks and the initial check below.
                emailCallback()
            }
        })

        editEmail.addTextChangedListener(object : AfterTextChangedListener {
            override fun afterTextChanged(s: Editable?) {
                // An empty field is restyled and its validity text hidden at once; execution then
                // falls through, so a validation task is still posted for the empty string.
                if (s == null || s.isEmpty()) {
                    editEmail.setBackgroundResource(R.drawable.background_main_stroke_white_bg_round_corner_50)
                    textEmailVailed.visibility = View.GONE
                    emailCallback()
                }

                // Removing the previous pending task means only an edit followed by 1200 ms
                // without typing gets validated; six keystrokes 200 ms apart post six tasks, but
                // only the last runs, 1200 ms after the final one.
                emailTask?.let { handler.removeCallbacks(it) }

                val email = s?.toString() ?: ""
                val task = EmailValidationTask(email, this@LoginSuccessActivity, emailCallback)
                emailTask = task
                handler.postDelayed(task, 1200L)
            }
        })

        // 初始姓名欄外觀
        editName.setBackgroundResource(
            if (editName.text.isNotEmpty()) R.drawable.background_white_stroke_round_corner
            else R.drawable.background_main_stroke_white_bg_round_corner_50
        )

        // --- 執行初始 Email 格式檢查 ---
        val currentEmail = editEmail.text.toString()
        // Watchers fire only on later edits, so text already present is styled here by a local
        // format check; an empty string counts as invalid, and no EmailValidationTask is posted.
        val isEmailFormatValid = currentEmail.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches()
        editEmail.setBackgroundResource(
            if (isEmailFormatValid) R.drawable.background_white_stroke_round_corner
            else R.drawable.background_main_stroke_white_bg_round_corner_50
        )
        emailCallback()

        // 資料回填邏輯
        val phone = regionInfo.phone
        val contactFlag = TaxiHelper.CONTACT_PROJECTION

        val sharedPrefs = getSharedPreferences("LogoutState", Context.MODE_PRIVATE)
        val lastPhoneHash = sharedPrefs.getString("logout_phone_hash", "") ?: ""
        // Removing the hash right after reading makes the prefill one-shot: only the first pass
        // through this screen after the logout that stored it can match.
        sharedPrefs.edit().remove("logout_phone_hash").apply()

        val currentPhoneHash = TaxiHelper.hashPhoneNumber(phone)

        // Prefill needs a stored hash equal to the current phone's hash; no stored hash or a
        // different phone leaves the fields alone.
        if (lastPhoneHash.isNotEmpty() && lastPhoneHash == currentPhoneHash) {
            fillMemberFields(regionInfo)
            // fillMemberFields writes only into empty fields, so the second pass fills what the
            // cached profile lacked without overwriting the first pass or anything typed
            // meanwhile.
            val task = MemberInfoTask(app)
            // The fields are filled again once the member info has been reloaded.
            task.onDone = Runnable { fillMemberFields(app.regionInfo) }
            task.executeOnExecutor(Executors.newSingleThreadExecutor())
        }

        // 確認按鈕點擊
        btnConfirm.setOnClickListener(SaveProfileClickListener(this))
    }

    // 接口定義，用於簡化匿名類
    private interface AfterTextChangedListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        emailTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * A null profile does nothing, and non-empty fields are never overwritten; setText goes
     * through the text watchers, so a filled email is restyled and validated after the usual
     * delay, as if typed.
     */
    fun fillMemberFields(regionInfo: MemberProfile?) {
        if (regionInfo == null) return

        val currentName = editName.text
        if (currentName.isEmpty()) {
            val memberName = regionInfo.memberName
            if (!memberName.isNullOrEmpty()) {
                editName.setText(regionInfo.memberName)
            }
        }

        val currentEmail = editEmail.text
        if (currentEmail.isEmpty()) {
            val email = regionInfo.email
            if (!email.isNullOrEmpty()) {
                editEmail.setText(regionInfo.email)
            }
        }
    }
}
