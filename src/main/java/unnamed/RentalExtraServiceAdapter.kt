/*
 * Binds each extra-service row of a rental checkout list: the row starts checked when its id is in
 * the selected list, and clicking it flips the check, enables or disables the count spinner and
 * reports the id to the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.energyworldlmited.save.R
import kotlin.jvm.internal.Ref

class RentalExtraServiceAdapter(selectedExtraServiceList: ArrayList<Int>) :
    ItemListAdapter() {
    /**
     * Receives item.id on select and -item.id on clear, so the sign tells the two apart as long as
     * ids are positive.
     */
    var callback: FilterToggleAction? = null

    //選中的加購服務
    val selectedExtraServices = selectedExtraServiceList

    override fun createViewHolder(parent: ViewGroup): ViewBinding =
        ItemRentalCheckoutExtraserviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun bindViewHolder(holder: ViewBinding, position: Int) {
        val viewBinding = holder as ItemRentalCheckoutExtraserviceBinding

        val item = getItem(position) as ExtraServiceItem

        // selected is read once at bind time and then flipped by clicks in this row; the adapter
        // itself never writes to selectedExtraServices.
        var selected = selectedExtraServices.contains(item.id)
        var borrowCount = 1         //最大加購數量
        val currentCount = Ref.IntRef()        //加購數量
        currentCount.element = 1
        val countList = ArrayList<String>()     //加購數量陣列名單
        // With borrowCount 1 the list is just "1", so the spinner offers a single choice.
        for (i in 1..borrowCount) { countList.add(i.toString()) }       //填寫陣列名單

        //填寫其他UI資訊
        viewBinding.nameText.text = item.name
        // The @num placeholder in the string resource is replaced by the number; a null string
        // leaves the text null.
        viewBinding.borrowCountText.text = StringResolver.getString(R.string.num_can_borrow)
            ?.replace("@num", "$borrowCount")
        viewBinding.priceText.text = StringResolver.getString(R.string.price_per_day)
            ?.replace("@num", "${item.price}")
        //設置checkbox圖示
        viewBinding.checkBox.setButtonDrawable(if (selected) R.drawable.ic_rental_checkbox_selected_blue
            else R.drawable.ic_rental_checkbox_blue)
        viewBinding.itemLayout.setOnClickListener {
            selected = !selected
            //更新checkbox狀態
            viewBinding.checkBox.setButtonDrawable(
                if (selected) R.drawable.ic_rental_checkbox_selected_blue
                else R.drawable.ic_rental_checkbox_blue)
            //選到服務項目的話才會選取數量，否則停用加購項
            viewBinding.countSpinner.isEnabled = selected
            if (selected) {
                this.callback?.onToggle(item.id)
            } else {
                // Index 0 holds "1", the smallest count; the reset is skipped if the spinner has
                // no adapter.
                viewBinding.countSpinner.adapter?.let {
                    viewBinding.countSpinner.setSelection(0)
                }   //設置數量為0
                this.callback?.onToggle(-item.id)
            }
        }

        //設置可以選擇的數量
        viewBinding.countSpinner.adapter =
            CountSpinnerAdapter(
                BindingContextResolver.getContext(viewBinding), countList
            )
        // The default index is currentCount less one, since the count list starts at "1".
        viewBinding.countSpinner.setSelection(currentCount.element - 1)    //設置默認選取項目
        //監聽數量選取事件
        viewBinding.countSpinner.onItemSelectedListener = CountSelectListener(currentCount)
    }
}
