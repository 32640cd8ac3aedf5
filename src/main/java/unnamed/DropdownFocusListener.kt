/*
 * Handles focus changes on a form field: it reports the focus state to the callbacks object,
 * refreshes the field, then syncs the text of the field's d view with the dropdown model. While
 * that view has focus it restores the typed query; otherwise it shows the selected option's label.
 * On focus gain it opens the dropdown and attaches a layout listener.
 */
package unnamed

import android.view.View
import zendesk.ui.android.conversation.form.FieldView

class DropdownFocusListener(
    @JvmField val dropdownModel: DropdownModel,
    @JvmField val callbacks: zendesk.ui.android.conversation.form.a.b_2,
    @JvmField val fieldView: FieldView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        callbacks.h(hasFocus)
        fieldView.j(fieldView.e.b(), true)
        FieldView.g(fieldView)

        fieldView.d.apply {
            if (this.hasFocus()) {
                this.setText(dropdownModel.query ?: "", false)
                dropdownModel.query?.let {
                    // Filtering reruns only for a non-empty query, so an empty or null query
                    // leaves the options as they are.
                    if (it.isNotEmpty()) {
                        DropdownModel.OptionFilter(dropdownModel).filter(dropdownModel.query)
                    }
                }
            } else {
                // Just reinforces the previous selected option on the text field
                this.setText(dropdownModel.selectedOption.label, false)
                // Reseting the filter
                if (dropdownModel.filteredOptions.size != dropdownModel.options.size) {
                    DropdownModel.OptionFilter(dropdownModel).filter(null)
                }
            }
        }

        if (hasFocus) {
            if (FieldView.b(callbacks) != null) {
                val selectedOption = dropdownModel.selectedOption
                fieldView.h(selectedOption, dropdownModel, callbacks)
            }
            fieldView.d.apply {
                showDropDown()
                viewTreeObserver.addOnGlobalLayoutListener(DropdownLayoutListener(this))
            }
        }
    }
}
