package unnamed

/**
 * 以 Any 為型別參數的 ClassToken 子類別
 */
class EmptyStateSlot : ClassToken<Any>()
