package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.energyworldlmited.save.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtetec.gettaxi.menu.MenuOther
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment
import com.obtetec.gettaxi.twdd.TWDDActivity
import com.obtetec.gettaxi.view.MtaxiButton

// Click listener shared by several screens; kind selects which action runs on target.
class ViewClickHandler(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    /**
     * The cast in each branch throws ClassCastException if target does not match kind; any kind
     * other than 0 or 1 is treated as TWDDActivity.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as MenuOther) {
                finish()
            }
            1 -> with(target as RentalMoreAccountFragment) {
                editTextNavigator.navigate(Pair(R.string.address, accountViewModel.address))
            }
            else -> with(target as TWDDActivity) {
                // With no tip list configured the click does nothing and no sheet is built.
                if (getTaxi.tipSetting?.tipList != null) {
                    bottomSheet = BottomSheetDialog(target).also { optionDialog ->
                        val layoutInflater = LayoutInflater.from(target)
                        val contentView = layoutInflater.inflate(R.layout.slide_select_list, null)
                        val btnCancel: MtaxiButton = contentView.findViewById(R.id.btn_cancel)
                        val title: TextView = contentView.findViewById(R.id.text_title)
                        val titleStr = getTaxi.getString(R.string.call_car_tip_price_title)
                        title.text = titleStr
                        val btnOk: MtaxiButton = contentView.findViewById(R.id.btn_ok)
                        optionDialog.setContentView(contentView)
                        // A transparent window background lets the layout's own background shape
                        // show instead of the dialog default.
                        optionDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        optionDialog.setOnShowListener {
                            // Forces the sheet fully open on show so the wheel and buttons are not
                            // cut off at the peek height.
                            BottomSheetBehavior.from(contentView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        optionWheelLayout = contentView.findViewById(R.id.wheel_layout)
                        // The wheel offers "0" (no tip) plus at most one nonzero value taken from
                        // couponMode.
                        val datas = arrayListOf("0")
                        if (couponMode > 0) {
                            datas.add(couponMode.toString())
                        }
                        // A stale index beyond the list, e.g. 1 when couponMode is 0 and datas has
                        // one entry, resets to 0 so the wheel default stays in range.
                        if (dispatchCount >= datas.count()) {
                            dispatchCount = 0
                        }
                        optionWheelLayout.setData(datas)
                        optionWheelLayout.setDefaultPosition(dispatchCount)
                        // One-element array so the wheel listener can update the choice that the
                        // OK button reads later.
                        val seletedPosition = intArrayOf(dispatchCount)
                        btnCancel.setOnClickListener {
                            optionDialog.dismiss()
                        }
                        optionWheelLayout.setOnOptionSelectedListener { position, data ->
                            if (data != null) {
                                seletedPosition[0] = position
                            }
                        }
                        btnOk.setOnClickListener {
                            // Guards against a position outside datas; the old dispatchCount is
                            // kept then.
                            if(seletedPosition[0] < datas.count()) {
                                dispatchCount = seletedPosition[0]
                            }
                            if (dispatchCount == 0) {
                                getTaxi.EditGetTaxi.tipModel = null
                                couponMode = 0
                            } else {
                                val selectTipData = datas[dispatchCount]
                                // The tip value is scaled by 100 before storing, e.g. "5" becomes
                                // 500.0.
                                getTaxi.EditGetTaxi.setTipModel((selectTipData.toInt() * 100).toDouble())
                                couponMode = selectTipData.toInt()
                            }
                            optionDialog.dismiss()
                        }
                        optionDialog.show()
                    }
                }
            }
        }
    }
}
