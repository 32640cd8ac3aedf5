/*
 * Keeps the activity's selectedHabits list in step with one habit checkbox. Checking adds the item
 * unless an entry with the same id is already there. Unchecking removes every entry with that id.
 * The checkbox text colour switches with the state.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.twdd.HabitsActivity

class HabitCheckListener(
    val checkBox: CheckBox,
    val activity: HabitsActivity,
    val item: HabitItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val list = activity.selectedHabits

        if (isChecked) {
            checkBox.setTextColor(activity.resources.getColor(R.color.White))
            if (list.none { it.id == item.id }) {
                list.add(item)
            }
        } else {
            checkBox.setTextColor(activity.resources.getColor(R.color.mesg_word))
            list.removeAll { it.id == item.id }
        }

        // The OK button is shown only while at least one habit is selected.
        activity.btnOk.visibility = if (list.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
