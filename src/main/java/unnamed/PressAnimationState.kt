/*
 * Holds per-press state: the enabled flag, the cancel callback, an alpha animation starting at 0,
 * and a list of interactions with an optional current one.
 */
package unnamed

import androidx.compose.animation.core.Animatable

/**
 * PressAnimationState的資料類別，
 * 主要有：啟用按鈕的狀態，點擊事件，alpha值變化暫存，使用者互動處理資料
 */
class PressAnimationState(
    val enabled: Boolean,
    val onCancel: () -> ActionResult
) {
    // 用於暫時存儲當前狀態
    val alpha = Animatable(0f)
    val interactions = ArrayList<UserInteraction>()
    var currentInteraction: UserInteraction? = null
}
