package unnamed

import android.util.Patterns

import com.obtetec.gettaxi.login.LoginSuccessActivity
import com.obtetec.gettaxi.view.MtaxiButton

/**
 * Re-checks the profile form after each edit: the confirm button is enabled only while a name is
 * entered and the e-mail is a valid address.
 */
class EmailCallback(
    @JvmField val activity: LoginSuccessActivity,
    @JvmField val confirmButton: MtaxiButton
) : () -> Unit {
    override fun invoke() {
        // A null text counts as empty. A name made only of spaces still counts as entered.
        val name = activity.editName.text?.toString() ?: ""
        val email = activity.editEmail.text?.toString() ?: ""
        // The pattern checks the format only, not whether the address exists.
        val emailValid = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        confirmButton.isEnabled = name.isNotEmpty() && emailValid
    }
}
