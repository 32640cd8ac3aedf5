/*
 * Plays one of two roles depending on the constructor used. As a client call, it writes the stored
 * request into a parcel for the client's service and completes the task. As a provider, it returns
 * the value held in the stored settings. Each role casts payload to the type its own constructor
 * stored, so calling the other role's method throws ClassCastException.
 */
package unnamed

import android.os.Parcel
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource

class ServiceTaskCall : ClientCall, Provider {
    @JvmField
    val payload: Any?

    constructor(config: ServiceConfig, settingsHolder: SettingsHolder) {
        this.payload = settingsHolder
    }

    constructor(request: RequestPayload) {
        this.payload = request
    }

    override fun accept(client: Any?, result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = result as TaskCompletionSource<Any?>
        val clientContext = client as ClientContext
        val service: zaa = clientContext.getService() as ServiceProxy
        val request = this.payload as RequestPayload
        val parcel: Parcel = service.zaa()
        zac.zab(parcel, request)
        service.zad(1, parcel)
        // The task resolves with null once the service call returns.
        taskCompletionSource.setResult(null)
    }

    override fun get(): Any? {
        val text = ((this.payload as SettingsHolder).settings as AppSettings2).value
        Assertions.checkNotNull(text)
        return text
    }
}
