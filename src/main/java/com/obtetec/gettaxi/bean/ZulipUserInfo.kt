package com.obtetec.gettaxi.bean

/** The rental user's account on the Zulip chat server, the sender of the user's own messages. */
data class ZulipUserInfo(val zulipAccount: String)
