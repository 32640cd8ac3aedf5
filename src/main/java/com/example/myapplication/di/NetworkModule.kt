package com.example.myapplication.di

/**
 * Whether the API services are set up: the same state as [AppBootstrap], under the name that
 * the order repository reads.
 */
object NetworkModule {
    /**
     * A getter, not a stored copy, so every read follows AppBootstrap.isReady as it is now.
     */
    val isInitialized: Boolean
        get() = AppBootstrap.isReady
}
