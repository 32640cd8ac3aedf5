/*
 * Draws TimestampText for the stored timestamp as a lazy list item, or skips the group when the
 * composer says nothing needs to run.
 */
package unnamed

/**
 * Item content that shows the [timestamp] text.
 */
class ItemContentLambda(val timestamp: Long) : (LazyItemScope, Composer, Int) -> Unit {

  override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
    if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
      TimestampText(timestamp, null, composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
