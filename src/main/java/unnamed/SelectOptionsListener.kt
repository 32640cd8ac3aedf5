package unnamed

/**
 * Passes the selected options to [selectionCallback] and then to [optionsHolder]'s own listener.
 */
class SelectOptionsListener(
    val selectionCallback: SelectOptionsCallback,
    val optionsHolder: zendesk.ui.android.conversation.form.a.b_2,
) : (List<SelectOption>) -> Unit {

    /**
     * The callback runs first; if it throws, the holder's listener is not called.
     */
    override fun invoke(selectOptions: List<SelectOption>) {
        selectionCallback.invoke(selectOptions)
        optionsHolder.f.invoke(selectOptions)
    }

}
