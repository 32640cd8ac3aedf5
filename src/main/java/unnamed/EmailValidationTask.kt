package unnamed

import android.util.Patterns
import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.login.LoginSuccessActivity

/**
 * تتحقق من أن النص هو بريد إلكتروني صالح باستخدام
 * android.util.Patterns.EMAIL_ADDRESS،
 * ثم تحدّث خلفية حقل الإدخال وتُظهر رسالة الخطأ أو تخفيها، ثم تستدعي onValidated.
 */
class EmailValidationTask(
    @JvmField val email: String,
    @JvmField val activity: LoginSuccessActivity,
    @JvmField val onValidated: () -> Unit
) : Runnable {
    /**
     * Runs the check, updates the input UI, then always invokes onValidated.
     */
    override fun run() {
        // An empty string never counts as valid.
        val emailWasValid: Boolean = email.length > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // عبر activity.editEmail.setBackgroundResource(...) لتحديث خلفية حقل الإدخال.
        // عبر activity.textEmailVailed.setVisibility(...) لإظهار أو إخفاء رسالة الخطأ.
        activity.editEmail.setBackgroundResource(if (emailWasValid) R.drawable.background_white_stroke_round_corner else R.drawable.background_main_stroke_white_bg_round_corner_50)   //تعديل الألوان
        // The error text shows only for non-empty invalid input, so an empty field hides it.
        activity.textEmailVailed.setVisibility(if (email.length > 0 && !emailWasValid) View.VISIBLE else View.GONE)   //0=>VISIBLE, 8=>GONE
        // 🔥 إبلاغ المستدعي بأن عملية التحقق قد انتهت
        onValidated.invoke()
    }
}
