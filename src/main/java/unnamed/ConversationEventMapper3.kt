/*
 * Runs one of two functions chosen by kind. Kind 0 feeds mappers for an action r into an
 * EventMapperScope, and adds a MessageContentMapper when the action's message holds an i.h item.
 * Any other kind builds a snapshot from a SnapshotIdSet, records its id in
 * ListenerRegistry.openIds, and returns it.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotIdSet
import zendesk.conversationkit.android.internal.e.r

class ConversationEventMapper3(val state: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val action = state as r
            val eventMapper = p0 as EventMapperScope
            // The flag mapper is added only when action.d is true, and always ahead of the result
            // mapper.
            if (action.d) {
                eventMapper.add(ResultFlagMapper(action))
            }
            eventMapper.add(ResultMapper(action, 0))
            eventMapper.addWith(ConversationMapper(), action.c)
            val message = action.a.g
            // Stays null for message types not checked below and when their item list is null, in
            // which case no content mapper is added.
            var content: zendesk.conversationkit.android.model.i? = null
            if (message is zendesk.conversationkit.android.model.k.h) {
                val items = message.d
                if (items != null) {
                    content = zendesk.conversationkit.android.model.m.b(items)
                }
            } else if (message is zendesk.conversationkit.android.model.k.g) {
                val items = message.h
                if (items != null) {
                    content = zendesk.conversationkit.android.model.m.b(items)
                }
            } else if (message is zendesk.conversationkit.android.model.k.a) {
                // The last matching item wins.
                for (row in message.c) {
                    for (item in row.c) {
                        if (item is zendesk.conversationkit.android.model.i.h && item.j) {
                            content = item
                        }
                    }
                }
            }
            val handover = content as zendesk.conversationkit.android.model.i.h?
            if (handover != null) {
                eventMapper.add(MessageContentMapper(handover, action))
            }
            Unit
        }
        else -> {
            val snapshot = (state as Function1<SnapshotIdSet, SnapshotManager>).invoke(p0 as SnapshotIdSet)
            // Holding the registry lock stops two updates from both reading the same openIds and
            // one of them losing its id on reassignment.
            synchronized(ListenerRegistry.lock) {
                ListenerRegistry.openIds = ListenerRegistry.openIds.l(snapshot.currentId())
                Unit
            }
            snapshot
        }
    }
}
