/*
 * Handles a click on a rental filter option and can open two dialogs. If titleList carries a year
 * range, it first shows a dialog with two NumberPickers bounded by that range and preset from the
 * Ref holders; confirming hands the pickers to YearPickerListener. It then always builds a
 * single-choice list from titleList.list, with labels and ids kept index-aligned. That list opens
 * at the row's stored index, and picks go to CategorySelectListener. When both apply, the year
 * dialog is shown first and the list dialog is created after it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.car.IdNameList
import com.obtetec.gettaxi.rent.car.TitleList
import kotlin.jvm.internal.Ref

class FilterClickListener(
    val titleList: TitleList,
    val state: RentalFilterAdapter,
    val host: ItemRentalFilterOptionsBinding,
    val binding: ItemRentalFilterOptionsBinding,
    val startYear: Ref.IntRef,
    val endYear: Ref.IntRef,
    val selectedIndex: Int

) :
    View.OnClickListener {


    override fun onClick(v: View) {
        // A startYear of 0 means the list has no year range, so the year dialog is skipped; the
        // list dialog below is built either way.
        if (titleList.startYear != 0) {


            val context = BindingContextResolver.resolve(host)


            val sY = titleList.startYear
            val eY = titleList.endYear

            // The Ref holders carry the last chosen years across clicks; 0 in either one means
            // nothing has been chosen yet.
            val sYearSelected = startYear.element
            val eYearSelected = endYear.element

            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_rental_years, null)

            val startYearPicker = view.findViewById<NumberPicker>(R.id.startYearPicker)
            val endYearPicker = view.findViewById<NumberPicker>(R.id.endYearPicker)

            // The bounds are set before value so that the preset year lies inside them.
            startYearPicker!!.minValue = sY
            startYearPicker.maxValue = eY
            // Example: with range 2015–2023 and nothing chosen, the start picker opens at 2015 and
            // the end picker at 2023; a stored 2018 reopens at 2018.
            if (sYearSelected == 0) {
                startYearPicker.value = sY
            } else {
                startYearPicker.value = sYearSelected
            }


            endYearPicker!!.minValue = sY
            endYearPicker.maxValue = eY

            if (eYearSelected == 0) {
                endYearPicker.value = eY
            } else {
                endYearPicker.value = eYearSelected
            }

            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setView(view)

            dialogBuilder.setTitle("選擇年分")
            dialogBuilder.setPositiveButton(
                "確定", YearPickerListener(
                    startYearPicker,
                    endYearPicker, binding
                )
            )
            dialogBuilder.setNegativeButton("取消", CancelClickListener())

            val myAlertDialog: androidx.appcompat.app.AlertDialog = dialogBuilder.create()
            myAlertDialog.show()
        }

        // Any exception while building or showing the list dialog is caught and dropped, and no
        // list is shown.
        try {
            val idArray: Array<String>
            // Only GeneralFilter lists the items as they are; every other category gets a leading
            // 不限 entry with id "null", which shifts each item by one. Example: items A, B, C give
            // labels [不限, A, B, C] and ids ["null", idA, idB, idC].
            val backgroundItems = when (state.category) {
                "GeneralFilter" -> {
                    val array = Array(titleList.list.size) { "" }
                    idArray = Array(titleList.list.size) { "" }
                    titleList.list.forEachIndexed { index, titleItem ->
                        array[index] = (titleItem as IdNameList).name
                        idArray[index] = (titleItem as IdNameList).id
                    }
                    array
                }
                else -> {
                    val array = Array(titleList.list.size + 1) { "" }
                    idArray = Array(titleList.list.size + 1) { "" }
                    // Leading entry stands for "no restriction"
                    array[0] = "不限"
                    idArray[0] = "null"
                    titleList.list.forEachIndexed { index, titleItem ->
                        array[index + 1] = (titleItem as IdNameList).name
                        idArray[index + 1] = (titleItem as IdNameList).id
                    }
                    array
                }
            }

            // Both branches give the same array, so the dialog shows exactly the labels the
            // listener maps back to ids.
            val dialogItems = when (state.category) {
                "AdvancedFilter" -> {
                    backgroundItems
                }
                else -> backgroundItems
            }


            val filterFragment = state.filterFragment

            // The list dialog takes its context from binding's root view, while the year dialog
            // above uses the one resolved from host.
            val contextT = binding.root.context

            val builder = AlertDialog.Builder(contextT)



            // idArray stays index-aligned with backgroundItems, so the listener can map a chosen
            // position to its id. A row whose index was never stored starts at the first entry.
            builder.setSingleChoiceItems(dialogItems, state.selectedIndices.getOrElse(selectedIndex) { 0 }, CategorySelectListener(state, selectedIndex, backgroundItems, idArray, binding, filterFragment))

            builder.create().show()
        } catch (e: Exception) {

        }


    }
}
