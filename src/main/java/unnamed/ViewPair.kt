package unnamed

/**
 * Holds two values; the third constructor argument is accepted but not stored.
 */
class ViewPair(val first: State1?, val second: State2?, extra: PairExtra?)
