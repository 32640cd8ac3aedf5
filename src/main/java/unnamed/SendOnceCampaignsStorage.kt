package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable holder of the ids of send-once campaigns.
 */
@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.SendOnceCampaignsStorage")
data class SendOnceCampaignsStorage(val campaignIds: List<String>)
