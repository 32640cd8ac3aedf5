/*
 * Registers or unregisters this single shared callback with the autofill manager of the given
 * AutofillHost.
 */
package unnamed

import android.view.autofill.AutofillManager

object AutofillCallbackRegistrar : AutofillManager.AutofillCallback() {
    fun register(holder: AutofillHost) {
        holder.autofillManager.registerCallback(this)
    }

    fun unregister(holder: AutofillHost) {
        holder.autofillManager.unregisterCallback(this)
    }
}
