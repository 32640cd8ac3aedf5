/*
 * Shows chat rooms in two tabs, common travel and reserve travel, paged by ChatRoomPagerAdapter.
 * onCreate inflates the layout, attaches the back and tab listeners, sets the chat expiry time in
 * ChatStorage and reads the launch extras. It then adds both tabs and selects the first tab shown.
 * onResume registers this activity with StartupTasks.
 */
package com.obtetec.gettaxi.chatting.activity

import android.os.Bundle
import com.energyworldlmited.save.R
import com.google.android.material.tabs.TabLayout
import unnamed.BackClickListener
import unnamed.BaseActivity2
import unnamed.StartupTasks
import unnamed.ChatRoomFragment
import unnamed.ChatRoomListBinding
import unnamed.ChatRoomPagerAdapter
import unnamed.ChatStorage
import unnamed.CommonTabSelectedListener
import unnamed.ReserveTabSelectedListener

class ChatRoomListActivity : BaseActivity2() {

    lateinit var binding: ChatRoomListBinding
    var selectedTabIndex = 0
    // 是否來此處之前有在聊天室
    var fromChatRoom = false
    var commonTravelPage: ChatRoomFragment? = null
    var reservePage: ChatRoomFragment? = null
    /**
     * Chat room id from the "wid" extra. It stays "" when the extra is absent and is used as the
     * ChatStorage lookup key.
     */
    var wid = ""

    companion object {
        val INITIAL_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatRoomListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(BackClickListener(this))
        binding.tabLayout.addOnTabSelectedListener(CommonTabSelectedListener(this))
        val expireSeconds = app.regionInfo.chatTimeout
        // When region info has no chatTimeout, ChatStorage expiry falls back to 3600 seconds.
        ChatStorage.expireSeconds = expireSeconds?.toInt() ?: 3600

        val extras = intent.extras
        if (extras != null) {
            fromChatRoom = extras.getBoolean("fromChatRoom")
            wid = extras.getString("wid", "")
        }

        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(app.getString(R.string.menu_history_tab_common_travel))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(app.getString(R.string.menu_history_tab_reserve_travel))
        )
        binding.tabLayout.addOnTabSelectedListener(ReserveTabSelectedListener(this))
        binding.viewPager.adapter = ChatRoomPagerAdapter(this)
        // 預約的聊天室預設選第二個分頁
        val roomInfo = ChatStorage.getChatRoomInfo(wid)
        // A null room or isBook() == false picks index 0. A booked room picks index 1, the reserve
        // tab added second.
        val initialTab = when(roomInfo?.isBook()){
            true -> 1
            else -> 0
        }
        // The !! cannot fail because both tabs were added above.
        binding.tabLayout.getTabAt(initialTab)!!.select()
    }

    override fun onResume() {
        super.onResume()
        // Each resume makes this screen the activity held by StartupTasks.
        StartupTasks.getInstance().activity = this
    }

}
