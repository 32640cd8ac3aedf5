/*
 * Routes one click to one of three screens, casting the target when clicked. Kind 0 closes a menu
 * activity, kind 1 navigates from a rental account fragment, and any other kind opens a tip wheel
 * on a TWDD activity. The wheel reads tipMode and couponMode, may reset dispatchCount, stores the
 * dialog and wheel in the activity's bottomSheet and optionWheel, and hands the confirmed choice
 * to TipOptionClickListener.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.energyworldlmited.save.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtetec.gettaxi.menu.MenuOnSale
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment
import com.obtetec.gettaxi.twdd.TWDDActivity
import com.obtetec.gettaxi.view.MtaxiButton

// Click listener shared by several screens; kind selects which action runs on target.
class ViewClickHandler(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // If kind does not match the target's real type, the cast throws ClassCastException on
        // click, not at construction.
        when (kind) {
            0 -> with(target as MenuOnSale) {
                finish()
            }
            1 -> with(target as RentalMoreAccountFragment) {
                // The address is edited on the location screen, as the fragment's own edit button does.
                findNavController().navigate(R.id.action_rentalMoreAccount2_to_locationEditFragment)
            }
            else -> with(target as TWDDActivity) {
                // The sheet is built only with markup (tipMode 1, which also shows the tip row);
                // otherwise the click does nothing.
                if (tipMode == 1) {
                    // The dialog is assigned to bottomSheet only after the also block has built
                    // and shown it.
                    bottomSheet = BottomSheetDialog(target).also { optionDialog ->
                        val layoutInflater = LayoutInflater.from(target)
                        val contentView = layoutInflater.inflate(R.layout.slide_select_list, null)
                        val btnCancel: MtaxiButton = contentView.findViewById(R.id.btn_cancel)
                        val title: TextView = contentView.findViewById(R.id.text_title)
                        val titleStr = getString(R.string.call_car_tip_price_title)
                        title.text = titleStr
                        val btnOk: MtaxiButton = contentView.findViewById(R.id.btn_ok)
                        optionDialog.setContentView(contentView)
                        // A transparent window lets only the inflated layout's own background
                        // show.
                        optionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        optionDialog.setOnShowListener {
                            // The parent of the content view is the sheet container that carries
                            // BottomSheetBehavior, and expanding it shows the list and buttons
                            // without dragging.
                            BottomSheetBehavior.from(contentView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        optionWheel = contentView.findViewById<OptionWheelLayout>(R.id.wheel_layout)
                        // The options always include "0" and add couponMode only when it is
                        // positive, so couponMode 50 gives ["0", "50"].
                        val datas = arrayListOf("0")
                        if (couponMode > 0) {
                            datas.add(couponMode.toString())
                        }
                        // dispatchCount is the remembered wheel index. For example, 1 with
                        // couponMode 0 points past the single entry, so it resets to 0.
                        if (dispatchCount >= datas.count()) {
                            dispatchCount = 0
                        }
                        optionWheel.setData(datas)
                        optionWheel.setDefaultPosition(dispatchCount)
                        // A one-element array lets the wheel listener and the OK listener share a
                        // mutable index, and OK without scrolling confirms the preselected item.
                        val seletedPosition = intArrayOf(dispatchCount)
                        btnCancel.setOnClickListener {
                            optionDialog.dismiss()
                        }
                        optionWheel.setOnOptionSelectedListener { position, data ->
                            if (data != null) {
                                seletedPosition[0] = position
                            }
                        }
                        // retryCount, the markup sent with the dispatch (see ActionClickListener5), becomes
                        // the chosen tip; 0 means no markup.
                        btnOk.setOnClickListener(TipOptionClickListener(target, seletedPosition, datas))
                        optionDialog.show()
                    }
                }
            }
        }
    }
}
