/*
 * After a task finishes, hides the progress dialog, then reloads, sorts and redisplays owner's
 * chat rooms; the response itself is unused.
 */
package unnamed

class ModeChangeListener(
    val owner: ChatRoomFragment,
) : ResultCallback5<kotlin.Any?> {

    override fun onResult(response: kotlin.Any?) {
        val taskEvent = (response as TaskEvent?)
        DialogHelper.dismissProgressDialog()
        this.owner.chatRoomList =
            ChatStorage.getChatRoomInfoList(if ((this.owner.isBook)) 2 else 1)
        this.owner.sortChatRoomList()
        this.owner.setupRecyclerView()
    }
}
