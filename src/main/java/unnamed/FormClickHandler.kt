/*
 * Serves two callbacks from one object and casts host for each: taps in the form list need a
 * MainActivity, and URL taps in a conversation need a ConversationFragment. A tapped form whose
 * url is one of six booking keys either asks an unregistered user to register or shows a waiting
 * dialog and calls checkLoginAndBook. Every other url is ignored.
 */
package unnamed

import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.Form
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.util.ClickableRecyclerView
import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

/**
 * 處理表單項目的點擊與訊息中網址的點擊
 * @param host 呼叫此回呼的頁面
 */
class FormClickHandler(val host: Any) : UrlClickListener, ClickableRecyclerView.ItemClickListener {
    /**
     * position indexes host.formAdapter.items directly. formAdapter must be non-null when a tap
     * arrives, or the !! throws.
     */
    override fun onItemClick(view: View, position: Int) {
        val host = this.host as MainActivity
        val adapter = host.formAdapter!!
        val form = adapter.items[position] as Form

        when (form.url) {
            "AirportPickUp", "AirportSeeOff", "General", "Tour", "TourList", "Delivery" -> {

                // 未註冊時提示先註冊
                if (host.app.regionInfo.isUnregistered()) {
                    // The dialog offers two actions, handled by RegisterCallback and WebCallback,
                    // and no booking starts.
                    DialogHelper.showDialogForResult(
                        host,
                        host.getString(R.string.note),
                        host.getString(R.string.login_register_booking_hint),
                        host.app.getString(R.string.login_register_booking_to_register),
                        RegisterCallback(host),
                        host.app.getString(R.string.login_register_booking_to_web),
                        WebCallback(host)
                    )
                    return
                }

                // The progress dialog is skipped on a destroyed activity, but checkLoginAndBook is
                // called either way, with the form's url as the key.
                if (!host.isActivityDestroyed()) {
                    DialogHelper.showProgressDialog(
                        host, host.app.getString(R.string.waiting)
                    )
                }

                host.checkLoginAndBook(form.url)
            }

        }

    }

    /**
     * 處理訊息中網址的點擊
     */
    override fun onUrlClicked(
        uri: String, source: UrlSource, shouldBeExcludedFromSdkAuthentication: Boolean, sourceType: MessageSourceType
    ) {
        val host = this.host as ConversationFragment
        // When m_2 is null the tap is only logged and dropped. Otherwise c gets the uri, the
        // source and an object built from all five values.
        if (host.m_2 == null) {
            Logger.c("ConversationFragment", "Unable to handle URI.")
        }
        val conversationScreenCoordinator = host.m_2
        conversationScreenCoordinator?.c(
            uri, source, zendesk.messaging.android.internal.conversationscreen.e(
                source,
                host,
                uri,
                shouldBeExcludedFromSdkAuthentication,
                sourceType
            )
        )

    }
}
