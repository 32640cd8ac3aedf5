/*
 * Tests whether an item's status equals the captured habit's status.
 */
package unnamed

class HabitStatusPredicate(@JvmField val habit: HabitItem):(HabitItem)->Boolean {
    override fun invoke(it: HabitItem): Boolean = it.status == habit.status
}
