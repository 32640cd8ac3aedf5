/*
 * An Application that publishes itself as a process-wide Context through the companion's context
 * field, which ContextProvider reads; its activity lifecycle callbacks do nothing.
 */
package com.obtetec.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

open class TmcApplication : Application(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        // Set before super.onCreate, and reading context before this runs throws
        // UninitializedPropertyAccessException.
        context = this
        super.onCreate()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        lateinit var context: Context

    }

    object ContextProvider {
        fun getContext(): Context{
            return context
        }
    }
}
