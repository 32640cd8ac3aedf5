/*
 * Runs one of five callbacks chosen by kind, casting target and the argument as each branch needs.
 * Kind 0 hides a view under a 600 ms transition once an article loads. Kind 1 tracks in a shared
 * flag whether an enabled scroll container was reached, and kind 2 forwards a boolean to a state.
 * Kind 3 tests a bundle for a key, and other kinds return the selection's bounds in the argument
 * node's coordinates.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

class ViewActionFunction(
  val target: Any,
  val kind: Int,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> run {
      val viewer = target as ArticleViewer
      p1 as ArticleContentState.ArticleLoadingStatus
 
// Only SUCCESS has an effect; every other status is a no-op.
when(p1) {
  ArticleContentState.ArticleLoadingStatus.LOADING ->{}
  ArticleContentState.ArticleLoadingStatus.SUCCESS -> {
    val view: View? = viewer.B
    if( view != null ) {
      // The transition is fully configured and started before the view is hidden, so the
      // visibility change runs under it.
      val transition = TransitionRegistry()              
val appliedValues = TransitionRegistry.defaultMode
transition.mode = appliedValues
transition.interpolator = EasingInterpolator()
transition.duration = 600L
transition.addTarget(view)
viewer.x.f.javaClass
TransitionStarter.begin(viewer, transition)
view.setVisibility(8)
    }
  }
  ArticleContentState.ArticleLoadingStatus.FAILED ->{}
  ArticleContentState.ArticleLoadingStatus.IDLE -> {}}
Unit
    }
    1 -> run {
      val ref = target as Ref.BooleanRef
      p1 as TreeNode
// The container node is only inspected while no match has been found yet.
val found: Boolean = if (!ref.element) (p1 as ScrollContainerNode).enabled else true

// Once true, the flag stays true, and the callback returns false for every later node.
ref.element = found
!found
    }
    2 -> run {
      p1 as Boolean
(target as ValueState).setValue(p1)
Unit
    }
    3 -> run {
      val bundle = target as Bundle
      p1 as String
BundleKeys.contains(p1, bundle).not()
    }
    else -> run {
      val manager = target as TextFieldSelectionManager
      p1 as OffsetProvider
var transformedText = manager.d_3
val contentBounds: Bounds = if (transformedText != null) {
  // A stale layout counts as absent, so the bounds fall back to empty instead of being read from
  // an outdated layout.
  if (transformedText.isLayoutStale) {
    transformedText = null
  }
    if (transformedText != null) {
      // The selection is one packed Long, with the start offset in the upper 32 bits and the end
      // in the lower: 0x0000000300000007 gives 3 and 7.
      val startOffset = (manager.n().b shr 32).toInt()
      manager.b.mapOffset(startOffset)
      val endOffset = (manager.n().b and 0xFFFFFFFFL).toInt()
      manager.b.mapOffset(endOffset)
      val start = manager.d_3?.coordinates()?.localToRoot(manager.l(true)) ?: 0L
      val end = manager.d_3?.coordinates()?.localToRoot(manager.l(false)) ?: 0L
      var startMinTop = 0f
      val startCoordinates = manager.d_3?.coordinates()
      if (startCoordinates != null) {
        val startLayout = transformedText.layoutResult()?.value
        val startTop = if (startLayout != null) startLayout.cursorRect(startOffset).top else 0f
        // Converts the point (0, start cursor top) to root coordinates and keeps only its y half,
        // which is the top edge in root space.
        startMinTop = java.lang.Float.intBitsToFloat((startCoordinates.localToRoot(
          (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(startTop).toLong() and 0xFFFFFFFFL)) and 0xFFFFFFFFL).toInt())
      }
      var endMinTop = 0f
      val endCoordinates = manager.d_3?.coordinates()
      if (endCoordinates != null) {
        val endLayout = transformedText.layoutResult()?.value
        val endTop = if (endLayout != null) endLayout.cursorRect(endOffset).top else 0f
        endMinTop = java.lang.Float.intBitsToFloat((endCoordinates.localToRoot(
          (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(endTop).toLong() and 0xFFFFFFFFL)) and 0xFFFFFFFFL).toInt())
      }
      // Root positions pack x in the upper 32 bits and y in the lower. Handles at x 40 and x 10
      // give left 10 and right 40.
      val left = min(java.lang.Float.intBitsToFloat((start shr 32).toInt()), java.lang.Float.intBitsToFloat((end shr 32).toInt()))
      val right = max(java.lang.Float.intBitsToFloat((start shr 32).toInt()), java.lang.Float.intBitsToFloat((end shr 32).toInt()))
      val top = min(startMinTop, endMinTop)
      val bottom = max(java.lang.Float.intBitsToFloat((start and 0xFFFFFFFFL).toInt()), java.lang.Float.intBitsToFloat((end and 0xFFFFFFFFL).toInt()))
      // Extends the bottom edge by 25 density-scaled units.
      Bounds(left, top, right, transformedText.textDelegate.densityProvider.density * 25 + bottom)
    } else {
      Bounds.empty
    }
  } else {
    Bounds.empty
  }
val lineHeight = manager.d_3?.coordinates()
if( lineHeight == null ) {
  // fail must not return, since the next lines use the coordinates as non-null.
  LayoutCache.fail("Required value was null.")
}
// Both nodes must be attached. The bounds' top-left is mapped from the text's root into p1's local
// space, and the size is kept.
if( lineHeight.isAttached() && p1.isAttached() ) {
  val topLeft = contentBounds.topLeft()
  BoundsFactory.fromOffsetAndSize(p1.localPositionOf(OffsetConverter.findRoot(lineHeight), topLeft), contentBounds.size())
} else {
  Bounds.empty
}
    }
  }
}
