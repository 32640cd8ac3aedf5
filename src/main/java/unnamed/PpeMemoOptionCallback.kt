package unnamed

import com.obtetec.gettaxi.asynctask.GetPpeMemoOption

/** Answer of GetPpeMemoOption: the memo field type and options of a signing, or null on failure. */
interface PpeMemoOptionCallback {
    /**
     * Null means the request failed, so implementations must check it before reading the result.
     */
    fun onResult(result: GetPpeMemoOption.Result?)
}
