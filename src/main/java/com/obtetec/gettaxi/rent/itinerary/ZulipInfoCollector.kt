/*
 * Reacts to each zulipInfo value from the view model and skips nulls. For a non-null value, it
 * stores the info on the fragment and then, under a loading indicator, looks up the user's Zulip
 * account. From that account it builds the API client and a fresh adapter, attaches the adapter,
 * and loads messages. Every non-null emission repeats this and replaces the previous client and
 * adapter.
 */
package com.obtetec.gettaxi.rent.itinerary

import com.obtetec.gettaxi.bean.ZulipInfo
import com.obtetec.gettaxi.rent.temp.ZulipHttpClient
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RentalSession
import unnamed.ZulipApiFactory

class ZulipInfoCollector(
    private val fragment: RentalOrderMessageFragment
) : FlowCollector<ZulipInfo?> {
    override suspend fun emit(value: ZulipInfo?) {
        if (value != null) {
            fragment.zulipInfo = value

            fragment.launchWithLoading {
                val zulipUserInfo = ZulipHttpClient.getZulipUserInfo(accessToken = RentalSession.accessToken2)
                if (zulipUserInfo != null) {
                    fragment.selfEmail = zulipUserInfo.zulipAccount
                    fragment.zulipApi = ZulipApiFactory.create(
                        fragment.zulipInfo,
                        fragment.selfEmail
                    )
                    fragment.messageAdapter =
                        RentalOrderMessageFragment.MessageAdapter(fragment.selfEmail)
                    fragment.binding.messageList.adapter = fragment.messageAdapter
                    fragment.launchStarted {
                        fragment.fetchMessages()
                    }
                } else {
                    // Raised inside the loading block, so zulipApi and messageAdapter keep
                    // whatever an earlier emission set, or stay uninitialized.
                    throw IllegalStateException("getZulipUserInfo failed")
                }
            }
        }
    }
}
