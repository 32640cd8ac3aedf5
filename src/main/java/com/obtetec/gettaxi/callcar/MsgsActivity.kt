package com.obtetec.gettaxi.callcar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.DriverCannedMsg
import unnamed.ActivityMsgsBinding
import unnamed.BaseActivity2
import unnamed.CannedMsgCheckListener

/**
 * The driver's canned messages (those that DriverCannedMsgLoader loaded after the login) to tick
 * for the call; the ones already chosen come in as "driverCannedMessage" and the ticked ones go
 * back under the same name with RESULT_OK (the map home's request 6).
 */
class MsgsActivity : BaseActivity2() {
    @JvmField
    var driverCannedMessages: HashMap<String, DriverCannedMsg>? = null

    /** How many messages are ticked. */
    @JvmField
    var pendingIndex = 0

    lateinit var binding: ActivityMsgsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        driverCannedMessages = HashMap(intent.getSerializableExtra("driverCannedMessage") as HashMap<String, DriverCannedMsg>? ?: HashMap())
        for (message in app.cannedMessages) {
            val checkBox = CheckBox(this)
            checkBox.text = message.cannedName
            // A message counts as chosen when its cannedId is a key of the map.
            val checked = driverCannedMessages!!.containsKey(message.cannedId)
            checkBox.isChecked = checked
            // Ticked messages are shown in white, unticked ones in mesg_word.
            checkBox.setTextColor(resources.getColor(if (checked) R.color.White else R.color.mesg_word))
            if (checked) {
                pendingIndex += 1
            }
            checkBox.setOnCheckedChangeListener(CannedMsgCheckListener(checkBox, this, message))
            binding.messageLayout.addView(checkBox)
        }
        // Confirm is shown only when at least one message is ticked as the screen opens.
        binding.confirmView.visibility = if (pendingIndex != 0) View.VISIBLE else View.GONE
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
        // choice.
        binding.backButton.setOnClickListener { finish() }
        binding.confirmView.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("driverCannedMessage", driverCannedMessages))
            finish()
        }
    }
}
