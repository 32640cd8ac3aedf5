/*
 * Pairs a proactive message id with a campaign id, and builds equality, hash and text from both.
 */
package unnamed

class ProactiveMessageDisplayedDetails(
    val proactiveMessageId: Int,
    val campaignId: String
)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is ProactiveMessageDisplayedDetails)
        {
            return false
        }
        if (proactiveMessageId != other.proactiveMessageId)
        {
            return false
        }
        if (campaignId != other.campaignId)
        {
            return false
        }
        return true
    }

    override fun hashCode(): Int
    {
        // The hash is the id times 31 plus the campaign id's hash.
        var result = proactiveMessageId.hashCode()
        result = result * 31 + campaignId.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "ProactiveMessageDisplayedDetails(proactiveMessageId=$proactiveMessageId, campaignId=$campaignId)"
    }
}
