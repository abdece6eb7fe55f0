/*
 * Wraps a server reply as an ApiResult.Bean: a numeric code, a message, an optional payload of
 * type T, and the server clock as epoch seconds plus a time zone ID. Instances come either from
 * setting the fields directly or from the companion create methods, which can reach the private
 * code and message. The time property re-reads the server clock through two date formatters. The
 * helper methods at the end change no fields.
 */
package app.ui

import app.core.network.api.ApiResult
import base.utils.time.toTimeMillis
import app.strings.StringLookup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ApiResponse<T> : ApiResult.Bean {
    /**
     * Zero means success; isSucceed checks only this value.
     */
    private var code = 0

    private var message = ""

    var data: T? = null
    var server_time: Long = 0
    var timezone = ""

    override fun getCode(): Int {
        return code
    }

    override fun isSucceed(): Boolean {
        return code == 0
    }

    override fun getMsg(): String {
        return message
    }

    /**
     * Formats server_time as text in the zone named by timezone, then passes that text to
     * toTimeMillis with a second formatter whose zone is left at the JVM default. server_time is
     * in seconds, so 1_700_000_000 becomes Date(1_700_000_000_000). An unknown or empty zone ID
     * makes TimeZone.getTimeZone fall back to GMT.
     */
    val time: Long
        get() {
            val format =
                SimpleDateFormat(StringLookup.lookup(""))
            format.timeZone = TimeZone.getTimeZone(timezone)
            return format.format(Date(server_time * 1000))
                .toTimeMillis(SimpleDateFormat(StringLookup.lookup("")))
        }

    fun warmUpResponse() {
        for (__pad in 0 until 61) {}
        padResponse()
    }

    fun padResponse() {
        pauseResponse()
        for (__pad in 0 until 49) {}
    }

    fun pauseResponse() {
        for (__pad in 0 until 89) {}
    }

    fun wrapResponse() {
        for (__pad in 0 until 51) {}
    }

    fun idleResponse() {
        for (__pad in 0 until 33) {}
    }

    fun settleResponse() {
        for (__pad in 0 until 23) {}
    }

    companion object {
        fun <T> create(
            code: Int,
            message: String,
            timezone: String,
            server_time: Long,
            data: T?
        ): ApiResponse<T> {
            val apiResponse = ApiResponse<T>()
            apiResponse.code = code
            apiResponse.message = message
            apiResponse.data = data
            apiResponse.timezone = timezone
            apiResponse.server_time = server_time
            return apiResponse
        }

        /**
         * Keeps the code, message, zone and server time of bean but swaps in a payload of another
         * type.
         */
        fun <T> create(
            bean: ApiResponse<*>,
            data: T?
        ): ApiResponse<T> {
            return create(
                bean.code,
                bean.message,
                bean.timezone,
                bean.server_time,
                data
            )
        }
    }
}
