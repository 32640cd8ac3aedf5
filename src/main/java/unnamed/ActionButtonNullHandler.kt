/*
 * Fallback handler for action-button clicks that ignores its three arguments and only logs through
 * Logger.f that no click listener was set.
 */
package unnamed

import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.Logger

class ActionButtonNullHandler :
  (String, String, MessageSourceType) -> Unit {
  override fun invoke(p1: String, p2: String, p3: MessageSourceType) {
    Logger.f("ActionButtonRendering", "ActionButtonRendering#onActionButtonClicked == null")
  }
}
