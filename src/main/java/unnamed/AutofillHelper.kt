/*
 * Wraps single ViewStructure setter calls used when a view describes itself to the Android
 * autofill framework. Callers set input type, value, type, hints, id and sensitivity one call at a
 * time. No state is kept, and each method writes straight to the structure it is given.
 */
package unnamed

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun setPasswordInputType(structure: ViewStructure) {
        // Combines the text class with the password variation flag into one int, so the field is
        // reported as password text.
        structure.setInputType(
            android.text.InputType.TYPE_CLASS_TEXT or
                android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
    }

    fun applyAutofillValue(structure: ViewStructure, value: AutofillValue) {
        structure.setAutofillValue(value)
    }

    fun applyAutofillType(structure: ViewStructure, autofillType: Int) {
        structure.setAutofillType(autofillType)
    }

    fun applyAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    fun applyAutofillId(structure: ViewStructure, autofillId: AutofillId, virtualId: Int) {
        structure.setAutofillId(autofillId, virtualId)
    }

    fun markDataSensitive(structure: ViewStructure) {
        structure.setDataIsSensitive(true)
    }

    fun toAutofillValue(text: String): AutofillValue {
        return AutofillValue.forText(text)
    }
}
