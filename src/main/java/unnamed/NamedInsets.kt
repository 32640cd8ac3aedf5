/*
 * Serves the four fields of a TargetModel as left, top, right and bottom insets through Insets2.
 * The model is held in Compose mutable state, so reads made during composition or layout are
 * tracked and repeated after setInsets swaps the model. The label is used only by toString and
 * hashCode.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.m
import androidx.compose.ui.unit.LayoutDirection

class NamedInsets(
    insets: TargetModel,
    val label: String
) : Insets2 {

    /**
     * Backing state for the insets; the getters read it through the insets property.
     */
    val insetsState =
        mutableStateOf(insets)

    val insets: TargetModel
        get() = insetsState.value

    /**
     * The layout direction is ignored, so field a is the left inset even in right-to-left layouts.
     */
    override fun getLeft(scope: m, layoutDirection: LayoutDirection): Int {
        return insets.a
    }

    override fun getTop(scope: m): Int {
        return insets.b
    }

    override fun getRight(scope: m, layoutDirection: LayoutDirection): Int {
        return insets.c
    }

    override fun getBottom(scope: m): Int {
        return insets.d
    }

    /**
     * Assigning the state value notifies snapshot readers of the old model, so they re-run and
     * pick up the new values.
     */
    fun setInsets(value: TargetModel) {
        insetsState.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NamedInsets) return false
        return insets == other.insets
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "$label(" +
                "left=${insets.a}, " +
                "top=${insets.b}, " +
                "right=${insets.c}, " +
                "bottom=${insets.d}" +
                ")"
    }
}
