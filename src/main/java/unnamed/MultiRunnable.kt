/*
 * Bundles two unrelated deferred actions into one Runnable type; run reads kind, target and
 * argument only when it executes.
 */
package unnamed

import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import com.appsflyer.internal.AFj1sSDK
import java.util.Objects

/**
 * kind picks the action: 0 applies a transition effect, any other kind passes a runnable to the
 * SDK.
 */
class MultiRunnable(
  @JvmField val kind: Int,
  @JvmField val target: Any?, @JvmField val argument: Any?
) : Runnable {

  override fun run() {
    when(kind) {
      0 -> {
        // The casts are checked only when run executes, so a target or argument that does not
        // match kind fails at that point rather than in the constructor.
        val operation = target as SpecialEffectsController.Operation
        val fragmentStateManager = argument as DefaultSpecialEffectsController.TransitionEffect
        if (FragmentManager.isLoggingEnabled(2)) {
          Objects.toString(operation)
        }
        operation.c(fragmentStateManager)
      }
      else -> {
        val appsFlyerLib = target as AFj1sSDK
        val validateTokenRunnable = argument as Runnable
        AFj1sSDK.g(appsFlyerLib, validateTokenRunnable)
      }
    }
  }
}
