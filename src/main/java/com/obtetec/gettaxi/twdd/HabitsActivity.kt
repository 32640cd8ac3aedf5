package com.obtetec.gettaxi.twdd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.view.MtaxiButton
import unnamed.BaseActivity2
import unnamed.HabitCheckListener
import unnamed.HabitItem
import unnamed.HabitsData

/**
 * Lets the member tick riding habits and write a remark for the driver. Reads the "habitsJson",
 * "selectedHabits" (both in TWDDActivity.habitsToJson form) and "memberRemark" extras; OK returns
 * the ticked habits and the remark in the same extras with RESULT_OK.
 */
class HabitsActivity : BaseActivity2() {
    /**
     * Starts as the passed selection and is what OK sends back. Entries are matched to the shown
     * habits by id, not by identity.
     */
    val selectedHabits: ArrayList<HabitItem> = arrayListOf()
    lateinit var btnOk: MtaxiButton
    lateinit var layoutHabits: LinearLayout
    lateinit var editRemark: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twdd_habits)
        layoutHabits = findViewById<LinearLayout>(R.id.layout_habits)
        editRemark = findViewById<EditText>(R.id.edit_remark)
        btnOk = findViewById<MtaxiButton>(R.id.btn_ok)
        val btnBack = findViewById<MtaxiButton>(R.id.btn_back)

        val habits = TWDDActivity.parseHabits(intent.getStringExtra("habitsJson") ?: "[]").habits
        // A missing extra reads as "[]", so the screen opens with no habits, or with nothing
        // ticked.
        selectedHabits.addAll(TWDDActivity.parseHabits(intent.getStringExtra("selectedHabits") ?: "[]").habits)
        editRemark.setText(intent.getStringExtra("memberRemark") ?: "")

        for (item in habits) {
            val checkBox = CheckBox(this)
            checkBox.text = item.title
            // Matched by id, because the selected list is parsed separately and holds different
            // objects.
            val checked = selectedHabits.any { it.id == item.id }
            checkBox.isChecked = checked
            checkBox.setTextColor(resources.getColor(if (checked) R.color.White else R.color.mesg_word))
            checkBox.setOnCheckedChangeListener(HabitCheckListener(checkBox, this, item))
            layoutHabits.addView(checkBox)
        }
        // This sets only the opening state: OK is hidden when nothing comes in ticked.
        btnOk.visibility = if (selectedHabits.isEmpty()) View.GONE else View.VISIBLE

        btnBack.setOnClickListener { finish() }
        btnOk.setOnClickListener {
            val data = Intent().apply {
                // A copy is wrapped, so the returned JSON is built from a snapshot. The remark is
                // trimmed, so an all-space remark comes back empty.
                putExtra("selectedHabits", TWDDActivity.habitsToJson(HabitsData(ArrayList(selectedHabits))))
                putExtra("memberRemark", editRemark.text.toString().trim())
            }
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
