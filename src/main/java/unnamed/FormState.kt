/*
 * Immutable value with nine Int fields named as colors plus pending and failure flags, where
 * equality and copy cover all eleven.
 */
package unnamed

data class FormState(
    val colorAccent: Int,
    val onErrorColor: Int,
    val focusedFieldBorderColor: Int,
    val fieldBorderColor: Int,
    val fieldBackgroundColor: Int,
    val onActionColor: Int,
    val inputTextColor: Int,
    val labelTextColor: Int,
    val backgroundColor: Int,
    val pending: Boolean,
    val hasFailed: Boolean,
)
