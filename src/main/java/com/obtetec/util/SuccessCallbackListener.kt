/*
 * Adapts a Kotlin function to a Play services OnSuccessListener and passes the task result through
 * unchanged.
 */
package com.obtetec.util

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackListener(private val function: Function1<Any?, Unit>) : OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        function.invoke(value)
    }
}
