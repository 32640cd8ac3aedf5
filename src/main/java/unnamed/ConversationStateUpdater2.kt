/*
 * Replaces the current form state with a new one built from the given ids and entries, turning
 * each entry into a label and value pair. For variant c the value is the first item's b, or an
 * empty string when there is none.
 */
package unnamed

import zendesk.conversationkit.android.model.e

internal class ConversationStateUpdater2(val stateId: Int, val revision: Int, val total: Int, val entries: List<e>) : (FormState) -> FormState {
    override fun invoke(current: FormState): FormState {
        val responses = entries.map {
            val label = it.b()
            val value = when (it) {
                is e.d -> it.j
                is e.b_2 -> it.h
                is e.c -> it.j.firstOrNull()?.b ?: ""
            }
            FieldResponse(label, value)
        }
        return FormState(stateId, revision, total, responses)
    }
}
