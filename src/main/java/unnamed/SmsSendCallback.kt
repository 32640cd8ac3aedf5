/*
 * Reacts to a Boolean status during SMS login on SmsActivity. On true it saves a timestamp and
 * builds a message body. It then opens an SMS app addressed to the number in phoneRef, or shows a
 * dialog offering to copy the message when no app can take it. On false it shows a failure dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.login.SmsActivity
import kotlin.jvm.internal.Ref

class SmsSendCallback(
	@JvmField val activity: SmsActivity,
	@JvmField val phoneRef: Ref.ObjectRef<String>
) : Function1<Boolean, Unit> {

	override fun invoke(status: Boolean) {
		val m = activity
		val pr = phoneRef
		if (status) {
			val phone = pr.element
			try {
				m.pickTeamSetting.edit().putLong("sms_login", System.currentTimeMillis()).apply()
				val a = m.app
				// A pending message on the app, when present, replaces the composed body of four
				// '*'-separated fields.
				val msg = a.pendingMessage ?: String.format(
					"#7*%s*%s*%s*%s",
					TaxiApp.shiftChars(a.uuid),
					"android",
					a.getString(R.string.appTypeNew),
					a.getString(R.string.login_register_sms_back_msg)
				)
				val uri = Uri.parse("smsto:$phone")
				val smsApp = Intent(Intent.ACTION_SENDTO, uri)
				smsApp.putExtra("sms_body", msg)
				// resolveActivity returns null when no installed activity handles ACTION_SENDTO
				// for this smsto: URI.
				if (smsApp.resolveActivity(m.packageManager) != null) {
					m.showWaitNotification()
					m.startActivityForResult(smsApp, 512)
				} else {
					// No SMS app available: offer to copy the message instead
					DialogHelper.showConfirmDialog(
						m,
						a.getString(R.string.note),
						a.getString(R.string.login_register_no_intent_msg).replace("@phone", phone),
						a.getString(R.string.login_register_sms_copy_msg),
						null,
						SmsCopyCallback(m, msg),
						false,
						null
					)
				}
				// Runs after either branch, marking an SMS registration as started with success
				// reset to false; any exception in the block is caught and ignored.
				m.pickTeamSetting.edit().putBoolean("isSMSRegister", true)
					.putBoolean("isSmsLoginSuccess", false).apply();
			} catch (ex: Exception) {
			}
		} else {
			val a = m.app
			DialogHelper.showDialogForResult(
				m, a.getString(R.string.note), a.getString(R.string.login_register_sms_fail), a.getString(R.string.ok),
				SmsFailDialogCallback()
			)
		}
	}
}
