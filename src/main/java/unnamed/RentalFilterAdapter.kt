/*
 * Binds rows of rental filter options and shows, for each row, the value already chosen in the
 * selected JSON object. Rows with startYear 0 are matched against several option keys by
 * bindFilterOption. That method also records the chosen list index per row position in
 * selectedIndices. Other rows show a production-year range instead. Each row's option layout gets
 * a FilterClickListener carrying the row data, both year holders and the position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtetec.gettaxi.rent.car.IdNameList
import com.obtetec.gettaxi.rent.car.RentalFilterFragment
import com.obtetec.gettaxi.rent.car.TitleList
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class RentalFilterAdapter(val category:String,val filterFragment: RentalFilterFragment,val selected:JSONObject) :
    BaseRecyclerAdapter<TitleList, ItemRentalFilterOptionsBinding> (){
    /**
     * Starts with a single slot and grows when bindFilterOption writes a later position.
     */
    var selectedIndices = IntArray(1) { 0 }

    // The binding is inflated through its static inflate method, looked up by reflection
    override fun onCreateViewHolder(parent: ViewGroup): ItemRentalFilterOptionsBinding =  ItemRentalFilterOptionsBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRentalFilterOptionsBinding


    override fun validateItem(item: TitleList) {
    }

    override fun onBindViewHolder(binding: ItemRentalFilterOptionsBinding, position: Int) {
        var data= getItem(position) as TitleList
        // Mutable int holders let the click listener share the years read here; they stay 0 when
        // no range is selected.
        val startYear = Ref.IntRef()
        val endYear = Ref.IntRef()
        // A startYear of 0 marks a list-based row. Every key is tried, but only keys present in
        // selected with a matching id write the value text.
        if(data.startYear==0) {
            bindFilterOption(data,position, "Distance", binding)
            bindFilterOption(data,position, "Order", binding)
            bindFilterOption(data,position,"Power",binding)
            bindFilterOption(data,position,"Category",binding)
            bindFilterOption(data,position,"CarType",binding)
            bindFilterOption(data,position,"Brand",binding)
            bindFilterOption(data,position,"Seats",binding)
            bindFilterOption(data,position,"Transmission",binding)
            bindFilterOption(data,position,"Year",binding)
            bindFilterOption(data,position,"EnergyType",binding)

        }else{
            // The key must hold a non-empty value that is also a JSON object; otherwise the value
            // text is left unchanged.
            if(selected.has("ProductionYearsRange") && selected.getString("ProductionYearsRange").isNotEmpty()){
                val yearsRange = selected.optJSONObject("ProductionYearsRange")
                if(yearsRange!=null) {
                    startYear.element = yearsRange.optInt("StartYear")
                    endYear.element = yearsRange.optInt("EndYear")
                    binding.valueText.text = "${startYear.element} ~ ${endYear.element}"
                }
            }

        }

        val titleTextView = binding.titleText
        val optionTextView = binding.optionTitleText
        // 設定標題
        titleTextView.setText(data.title)

        if (data.optionTitle == null || data.optionTitle!!.isEmpty()||data.optionTitle==""){
            optionTextView.setVisibility(View.GONE)
        }else{
            optionTextView.setVisibility(View.VISIBLE)
            optionTextView.setText(data.optionTitle)
        }

        binding.optionLayout.setOnClickListener(FilterClickListener(  data, this, binding,binding,startYear,endYear, position))

    }

    fun bindFilterOption(data: TitleList, position:Int,name:String, binding: ItemRentalFilterOptionsBinding) {
        if(selected.has(name) && selected.getString(name).isNotEmpty()) {
            val size = data.list.size;
            for(i in 0 until size) {
                // Compares the stored string with each item's id. When several items or keys
                // match, the last match sets the text and the index.
                if ((selected.optString(name)) == (data.list[i] as IdNameList).id) {
                    binding.valueText.text = (data.list[i] as IdNameList).name
                    // Grows the array so the position fits. For example, position 3 with size 1
                    // gives size 4, and the new slots are filled with 0.
                    if (position >= selectedIndices.size) {
                        selectedIndices = selectedIndices.copyOf(position + 1)
                    }
                    // GeneralFilter stores the raw list index. Other categories store it shifted
                    // by one, so item 0 is stored as 1.
                    if(category=="GeneralFilter") {
                        selectedIndices[position] = i
                    }else{
                        selectedIndices[position] = i + 1
                    }
                }
            }
        }

    }
}
