package com.example.myapplication.di

/**
 * Whether the API services have been set up (unnamed.AppServices.param sets it).
 */
object AppBootstrap {
    @Volatile
    var isReady: Boolean = false
}
