/*
 * Registers owner.callbacks on the application context while a view is attached to a window and
 * removes them on detach. The owner.registered flag is shared state, so repeated attach or detach
 * events register or unregister at most once.
 */
package unnamed

import android.view.View

class ComponentCallbacksRegistrar(
  @JvmField val owner: CallbackOwner,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    val context = v.context
    if (!owner.registered) {
      context.applicationContext.registerComponentCallbacks(owner.callbacks)
      owner.registered = true
    }
  }

  override fun onViewDetachedFromWindow(v: View) {
    val context = v.context
    if (owner.registered) {
      context.applicationContext.unregisterComponentCallbacks(owner.callbacks)
      owner.registered = false
    }
  }
}
