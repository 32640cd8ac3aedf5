/*
 * Wraps an autofill type integer as an inline Compose ContentDataType value.
 */
package unnamed

import androidx.compose.ui.autofill.ContentDataType

@JvmInline
value class AndroidContentDataType(private val androidAutofillType: Int) :
    ContentDataType {
    override fun toString(): String = "AndroidContentDataType(androidAutofillType=1)"
}
