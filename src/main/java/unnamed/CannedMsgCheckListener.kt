/*
 * Keeps a checkbox's canned message in step with its checked state: checking recolours the text,
 * stores the message in the activity's map under its canned id and adds one to the pending count,
 * and unchecking reverses all three.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.DriverCannedMsg
import com.obtetec.gettaxi.callcar.MsgsActivity

//記錄內容，並做出反應
class CannedMsgCheckListener(val checkBox: CheckBox, val activity: MsgsActivity, val message: DriverCannedMsg) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checkBox.also { checkBox ->
            if (isChecked) {
                checkBox.setTextColor(activity.resources.getColor(R.color.White)) //字變色
                activity.driverCannedMessages!![message.cannedId] = message        // 訊息 ID, 參數塞進去
                activity.pendingIndex += 1
            } else {
                checkBox.setTextColor(activity.resources.getColor(R.color.mesg_word))
                activity.driverCannedMessages!!.remove(message.cannedId)
                activity.pendingIndex -= 1
            }

            // The confirm view is shown whenever the count is not zero; a count of zero leaves its
            // visibility as it was.
            if (activity.pendingIndex != 0)
                activity.binding.confirmView!!.visibility = View.VISIBLE
        }
        return
    }
}
