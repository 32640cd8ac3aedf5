/*
 * Sends a PPID lock request to a remote HTTP endpoint off the main thread and hands the outcome to
 * a callback. The caller supplies a LockParam, which doInBackground posts as a JSON body; the
 * reply is mapped into a LockResult, and onPostExecute passes that result to the listener. Non-200
 * statuses and thrown exceptions yield a LockResult with success false instead of an exception.
 */
package com.obtetec.gettaxi.asynctask

import android.os.AsyncTask

import com.obtetec.gettaxi.TaxiApp

import org.json.JSONObject

import unnamed.HashUtils
import unnamed.HttpRequest
import unnamed.ResultCallback5

/**
 * PpidLockTask - 非阻塞式 PPID 鎖定  HTTP 呼叫
 */
class PpidLockTask(
    app: TaxiApp,
    val param: LockParam,
    val listener: ResultCallback5<LockResult>
) : AsyncTask<Void, Void, PpidLockTask.LockResult>() {

    data class LockParam(
        val ppid: String,
        val bookId: Int,
        val dphWid: String,
        val bookType: String,
        val phone: String,
        val expireTime: String
    ) {
        // dphWid comes before bookId in hashCode and toString
        override fun hashCode(): Int {
            // The generated equals compares all six fields, and this hash mixes the same six, so
            // equal params keep equal hashes.
            var result = ppid.hashCode()
            result = result * 31 + dphWid.hashCode()
            result = result * 31 + bookId
            result = result * 31 + bookType.hashCode()
            result = result * 31 + phone.hashCode()
            return result * 31 + expireTime.hashCode()
        }

        override fun toString(): String =
            "Param(ppid=$ppid, dphWid=$dphWid, bookId=$bookId, bookType=$bookType, phone=$phone, expireTime=$expireTime)"
    }

    /**
     * The defaults let a failure result set only success and errorMessage, leaving the strings
     * empty and bookId 0.
     */
    data class LockResult(
        val success: Boolean,
        val ppid: String = "",
        val dphWid: String = "",
        val bookId: Int = 0,
        val bookType: String = "",
        val lockedAt: String = "",
        val expireTime: String = "",
        val errorMessage: String = ""
    ) {
        override fun toString(): String =
            "Result(success=$success, ppid=$ppid, dphWid=$dphWid, bookId=$bookId, bookType=$bookType, lockedAt=$lockedAt, expireTime=$expireTime, errorMessage=$errorMessage)"
    }

    override fun doInBackground(vararg params: Void?): LockResult {
        val request = HashUtils.newRequest(params, "params")
        try {
            val jsonObject = JSONObject().apply {
                put("Ppid", param.ppid)
                put("DphWid", param.dphWid)
                put("BookId", param.bookId)
                put("BookType", param.bookType)
                put("Phone", param.phone)
                put("ExpireTime", param.expireTime)
            }

            request.url = "https://qrcode-api.example/api/v1/ppid-locks"
            request.post(jsonObject.toString(), HttpRequest.JSON_MEDIA_TYPE)

            val response = request.response
            // The body is parsed before the status is checked, so a non-JSON body on any status
            // throws and ends in the catch below.
            val json = JSONObject(response)

            // A 200 reply can still report success false through the body's Success field, and
            // errorMessage then stays empty; any other status keeps only the body's Message.
            return if (request.statusCode == 200) {
                LockResult(
                    success = json.optBoolean("Success"),
                    ppid = json.optString("Ppid"),
                    dphWid = json.optString("DphWid"),
                    bookId = json.optInt("BookId"),
                    bookType = json.optString("BookType"),
                    lockedAt = json.optString("LockedAt"),
                    expireTime = json.optString("ExpireTime"),
                )
            } else {
                LockResult(
                    success = false,
                    errorMessage = json.optString("Message")
                )
            }
        } catch (e: Exception) {
            // Network and JSON errors alike become a failed result; a null exception message
            // becomes an empty string.
            return LockResult(
                success = false,
                errorMessage = e.message ?: ""
            )
        }
    }

    override fun onPostExecute(result: LockResult) {
        val jsonResult = result
        super.onPostExecute(jsonResult)
        listener.onResult(jsonResult)
    }
}
