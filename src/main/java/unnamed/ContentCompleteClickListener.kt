package unnamed

import android.view.View
import com.obtetec.gettaxi.TaxiApp
import java.util.concurrent.Executors

/**
 * Send button of the SMS-failure support page: asks customer service to call the number typed;
 * SmsSendResultHandler takes the answer.
 */
class ContentCompleteClickListener(val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The number is sent trimmed; no length or format check happens here.
        val phone = fragment.binding.editPhone.text.toString().trim()
        SmsFailureCsTask(fragment.requireActivity().application as TaxiApp, SmsSendResultHandler(fragment))
            .executeOnExecutor(Executors.newSingleThreadExecutor(), phone)
    }
}
