package unnamed

class TimestampItemContent(@JvmField val timestamp: Long) : Function3<ItemScope, ItemComposer, Int, Unit> {
    override fun invoke(scope: ItemScope, composer: ItemComposer, changed: Int) {
        // Recompose only when the composer reports changes, otherwise skip the group
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            TimestampComposables.timestampLabel(timestamp, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
