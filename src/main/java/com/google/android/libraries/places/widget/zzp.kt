package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionAdapter
import unnamed.Observer

/**
 * An adapter that exposes a Kotlin function as an [Observer]. Two adapters are equal when they wrap
 * equal functions.
 */
private class zzp<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality is checked only against other Observer adapters, so equal functions match
            // and removing an observer finds the one added.
            return this.functionDelegate == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing the wrapped function agrees with equals.
        return functionDelegate.hashCode()
    }
}
