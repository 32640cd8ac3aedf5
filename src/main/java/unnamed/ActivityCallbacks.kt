/*
 * Routes four kinds of callbacks through one object and casts host to the type each one needs: a
 * NavController for the bottom bar, MainActivity for taps in the work list, SmsActivity for the
 * SMS login result, and FilePickRequest for the file picker result. A callback whose host has
 * another type throws ClassCastException at its cast. The SMS handler saves the login JSON and
 * then moves on to the next screen, shows a stop dialog, or schedules a refresh and reports the
 * failure. The picker handler resolves the picked URIs into PickedFile entries and hands them to
 * the request's lambdas.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.energyworldlmited.save.R
import com.google.android.material.navigation.NavigationBarView
import com.obtetec.gettaxi.Controller
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.login.LoginSuccessActivity
import com.obtetec.gettaxi.login.SmsActivity
import com.obtetec.util.AdapterLinearLayout
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * 依傳入的 host 處理不同頁面的回呼
 */
class ActivityCallbacks(val host: Any) : ActivityResultCallback<Any?>, AdapterLinearLayout.OnItemClickListener, NavigationBarView.OnItemSelectedListener, ResultCallback5<Any?> {
    /**
     * Bottom navigation of the rental screens: the host is their NavController, which opens the
     * destination of the chosen item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = this.host as NavController
        // onNavDestinationSelected returns true only when it navigated, and the bar shows the item
        // as selected only on true.
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    /**
     * The tapped Work always becomes host.app.currentWork before any action runs. processState 9
     * is checked before state, so such a Work opens through openCurrentWork whatever its state.
     * Otherwise a state other than 0 or 1 opens the controller, and state 0 or 1 loads the other
     * works.
     */
    override fun onItemClick(layout: AdapterLinearLayout, position: Int) {
        val host = this.host as MainActivity

        val currentWork = (layout.adapter.getItem(position) as Work)

        if (currentWork.dispatchState.processState == 9) {
            host.app.currentWork = currentWork
            host.openCurrentWork()
            return
        }

        host.app.currentWork = layout.adapter.getItem(position) as Work
        if (host.app.currentWork.state != 0 && host.app.currentWork.state != 1) {
            BaseWorkActivity.lastOpenedKey = null
            host.openController(null)
            return
        }

        host.loadOtherWorks()
    }

    /**
     * A non-null o must be a JSONObject, or the cast throws. Null, and any result string other
     * than "success" or "stop", fall through to the refresh and failure handling at the end.
     */
    override fun onResult(o: Any?) {
        val host = this.host as SmsActivity
        val json = if (o == null) null else o as JSONObject?

        var registerMsg: String
        if (json != null) {
            val jsonStr = json.toString()
            // The raw JSON is stored under the key loginJson in the private preferences file of
            // the same name before it is interpreted, so it is kept whatever the result.
            host.getSharedPreferences(
                "loginJson",
                Context.MODE_PRIVATE
            ).edit().putString("loginJson", jsonStr).apply()

            val returnStr = LoginHelper.handleLoginResult(host, json)
            if ("success" == returnStr) {
                host.cancelPendingWork()
                // If the activity is finishing or destroyed, the pending work is still cancelled,
                // but no screen starts and the method returns at the end of the success block.
                if (!host.isFinishing && !host.isActivityDestroyed()) {

                    // Call-car builds leave the next step to SmsLoginCallback once CallCarLoader
                    // finishes. Each task started here gets its own new single-thread executor.
                    if (TaxiApp.isCallcarApp()) {
                        CallCarLoader(
                            host.app, SmsLoginCallback(host) as ResultCallback5<CallCarLoader.CallCarResult?>
                        ).executeOnExecutor(Executors.newSingleThreadExecutor(), "")
                        return
                    } else {
                        // Other builds start SmsLoginCheckTask with true and an empty string, then
                        // carry on at once without waiting for it.
                        SmsLoginCheckTask(host.app, LoginCallback(host))
                            .executeOnExecutor(
                                Executors.newSingleThreadExecutor(),
                                SmsLoginCheckTask.SmsLoginParams(true, "")
                            )
                        // With dialogSuppressed set, the user is told that the SMS login succeeded
                        // late, SmsConfirmDialogListener handles the Next button, and the activity
                        // stays open.
                        if (host.dialogSuppressed) {
                            DialogHelper.showDialogForResult(
                                host,
                                host.app.getString(R.string.note),
                                host.app
                                    .getString(R.string.login_register_sms_late_success),
                                host.app.getString(R.string.next),
                                SmsConfirmDialogListener(host)
                            )
                            return
                        } else {
                            // The session is initialised first. The next screen is
                            // LoginSuccessActivity when sessionState.showLoginSuccess is true, or
                            // Controller when the state is null or the flag is false. The SMS
                            // screen then finishes.
                            LoginHelper.initSession(host.app, host, null)
                            val sessionState = host.app.sessionState
                            if (sessionState != null && sessionState.showLoginSuccess) {
                                host.startActivity(
                                    Intent(
                                        host,
                                        LoginSuccessActivity::class.java
                                    )
                                )
                            } else {
                                host.startActivity(Intent(host, Controller::class.java))
                            }

                            host.finish()
                            return
                        }
                    }
                }

                return
            } else if ("stop" == returnStr) {


                // The choice of dialog reads black_info.status. A missing black_info or status
                // leaves an empty string, which takes the plain stop branch.
                registerMsg = ""
                json.optJSONObject("black_info")?.let {
                    registerMsg = it.optString("status", "")
                }

                // RELOGIN leads to a dialog whose button goes to SmsSendClickListener. From here
                // on registerMsg is reused as the dialog title.
                if ("RELOGIN" == registerMsg) {
                    registerMsg = host.getString(R.string.note)
                    // A present but empty alert_msg counts as missing, so the default re-login
                    // text is shown.
                    val stopMessage = if (json.has("alert_msg")) {
                        if (json.optString("alert_msg").length > 0)
                            json.optString("alert_msg")
                        else
                            host.getString(R.string.login_re_login_msg)
                    } else {
                        host.getString(R.string.login_re_login_msg)
                    }

                    DialogHelper.showDialogForResult(
                        host,
                        registerMsg,
                        stopMessage,
                        host.app.getString(R.string.understand),
                        SmsSendClickListener(host)
                    )
                    return
                } else {
                    registerMsg = host.getString(R.string.note)
                    // The same rule applies here with the stop text as fallback, and StopCallback
                    // receives the button press.
                    val stopMessage = if (json.has("alert_msg")) {
                        if (json.optString("alert_msg").length > 0)
                            json.optString("alert_msg")
                        else
                            host.getString(R.string.login_stop_msg)
                    } else {
                        host.getString(R.string.login_stop_msg)
                    }
                    DialogHelper.showDialogForResult(
                        host,
                        registerMsg,
                        stopMessage,
                        host.app.getString(R.string.understand),
                        StopCallback(host)
                    )
                    return
                }
            }
        }

        // Any result that is neither success nor stop schedules the next refresh, spaced by
        // smsRetryDuration, e.g. 5 seconds gives 5000 ms.
        host.mainHandler.postDelayed(
            host.refreshRunnable,
            1000L * host.app.settings.smsRetryDuration
        )

        // While slots has entries, each such result only removes the first entry after scheduling
        // the refresh. The failure handling below runs only once slots is empty.
        if (host.slots.size > 0) {
            host.slots.removeAt(0)
            return
        }


        // A visible progress dialog is dismissed both through the stored reference and through
        // DialogHelper.
        host.progressDialog?.let {
            if (it.isShowing) {
                host.progressDialog?.dismiss()
                DialogHelper.dismissProgressDialog()
            }
        }
        // With dialogSuppressed set, no failure is shown and only the scheduled refresh remains.
        if (!host.dialogSuppressed) {
            registerMsg = ""
            json?.let {
                // debug_msg is passed on to the retry task. It is an empty string when json is
                // null or the key is missing.
                registerMsg = it.optString("debug_msg")
            }


            // The failure retry runs only in phone mode with a non-empty recentSearches list and a
            // non-empty pendingMessage. In every other case the failure dialog is shown.
            if (host.phoneMode && host.app.recentSearches != null && host.app.recentSearches.size > 0 && host.app.pendingMessage != null && host.app.pendingMessage.length != 0) {
                SmsLoginCheckTask(host.app, SmsFailureCallback(host)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    SmsLoginCheckTask.SmsLoginParams(false, registerMsg)
                )
                // pendingCount cycles through the recentSearches indices: with 3 entries it goes
                // 0, 1, 2, then back to 0.
                host.app.pendingCount =
                    if (host.app.pendingCount < host.app.recentSearches.size - 1)
                        host.app.pendingCount + 1
                    else
                        0
                return
            } else {
                host.progressDialog?.dismiss()
                // The failure dialog replaces progressDialog, so a later failing result finds it
                // at the progress-dialog step and dismisses it if it is showing.
                host.progressDialog = DialogHelper.showDialogForResult(
                    host,
                    host.app.getString(R.string.note),
                    host.app.getString(R.string.login_register_sms_fail),
                    host.app.getString(R.string.ok),
                    FailCallback()
                )
                return
            }
        }
    }

    /**
     * 處理選取檔案後的 Activity 結果
     */
    override fun onActivityResult(o: Any?) {
        // Only RESULT_OK is handled. A cancelled result, or an OK result with neither data nor
        // clipData, calls none of the lambdas, not even onEmpty.
        val host = this.host as FilePickRequest
        val onEmpty = host.onEmpty
        val onUris = host.onUris
        val context = host.context

        val result = o as ActivityResult

        val resultCode = result.resultCode;
        val data = result.data;

        if (resultCode == Activity.RESULT_OK) {

            var imageUri: Uri? = null

            var clipData: ClipData? = null

            if (data != null) {
                imageUri = data.data
            }

            // A single URI in data.data takes precedence, so clipData is used only when data.data
            // is null.
            if (data != null) {
                clipData = data.clipData
            }

            // 单个文件
            if (imageUri != null) {
                // The file is resolved before any lambda runs. onUris then gets the raw URI, and
                // onFilesPicked gets a one-element list of the resolved PickedFile.
                val image = UriResolver.resolve(context, imageUri)
                val attachments = listOf(image)

                // 将Uri传递给calback
                onUris(listOf(imageUri))

                val onFilesPicked = host.onFilesPicked
                // onEmpty runs only when onFilesPicked is null, even though a file was picked.
                // onUris has been called in either case.
                if (onFilesPicked != null) {
                    onFilesPicked.invoke(attachments)
                    return
                }
                onEmpty()

            } else {
                // 多个文件处理
                if (clipData != null) {
                    // An empty clipData gives empty lists to onUris and to onFilesPicked.
                    val count = clipData.itemCount
                    val attachments = ArrayList<PickedFile>()
                    for (i in 0 until count) {
                        val item: ClipData.Item = clipData.getItemAt(i)
                        val uri: Uri = item.uri

                        val cr = context.contentResolver
                        // takePersistableUriPermission throws when the provider offers no
                        // persistable grant. Nothing here catches it, so the loop would stop
                        // before any lambda runs.
                        cr?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val attachment = UriResolver.resolve(context, uri)
                        attachments.add(attachment)
                    }
                    // 将Uri传递给calback


                    onUris(attachments.map { Uri.parse(it.uri) })
                    // 文件选择器回调
                    val onFilesPicked = host.onFilesPicked
                    // The URIs given to onUris were parsed back from each PickedFile's uri string,
                    // in clipData order.
                    if (onFilesPicked != null) {
                        onFilesPicked.invoke(attachments)
                        return
                    }
                    onEmpty()
                }
            }
        }
    }
}
