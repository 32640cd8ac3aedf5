package unnamed

import kotlinx.serialization.Serializable

/** A payment of an owner's settlement; nothing here reads its parts. */
@Serializable
class Payment
