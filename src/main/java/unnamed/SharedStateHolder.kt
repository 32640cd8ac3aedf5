package unnamed

object SharedStateHolder {
    /**
     * The value is created on first use and cached for later reads.
     */
    val sharedState = CachedLazy(SerializerProvider(1))
}
