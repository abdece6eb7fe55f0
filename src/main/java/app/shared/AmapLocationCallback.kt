/*
 * Listens for AMap location updates, logs a field-by-field summary of each one, and routes the
 * result to optional caller callbacks. onLocationChanged logs first. It then calls onSuccess for
 * error code 0, or maps the error to an ErrorInfo for onFailure. A null location is logged and
 * reported as GPS_NULL. onComplete runs after either outcome unless an earlier step throws, in
 * which case the exception is logged under tag and swallowed. Every callback is nullable, so any
 * of them may be omitted.
 */
package app.shared

import app.ui.ErrorInfo
import app.strings.StringLookup
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import lib.android.common.Logger

class AmapLocationCallback(
    val tag: String = StringLookup.lookup(""),
    val onSuccess: ((AMapLocation) -> Unit)? = null,
    val onFailure: ((ErrorInfo) -> Unit)? = null,
    val onComplete: (() -> Unit)? = null
) : AMapLocationListener {

    init {
        StringLookup.lookup("")
    }

    /**
     * Builds a single log line for the location. With error code 0 it holds type, position,
     * accuracy, address and time fields. With any other code it holds the error code, info and
     * detail. The quality-report fields after the branch are appended in both cases.
     */
    private fun logLocation(loc: AMapLocation) {
        val sb = StringBuffer()
        val errorCode = loc.errorCode
        if (errorCode == 0) {
            // 定位成功回调信息，设置相关消息
            appendField(sb, StringLookup.lookup(""), loc.locationType)
            appendField(
                sb,
                StringLookup.lookup(""),
                loc.longitude.toString() + "," + loc.latitude
            )
            appendField(sb, StringLookup.lookup(""), loc.accuracy)
            appendField(
                sb,
                StringLookup.lookup(""),
                loc.provider
            )
            appendField(sb, StringLookup.lookup(""), loc.speed.toString() + StringLookup.lookup(""))
            appendField(sb, StringLookup.lookup(""), loc.bearing)
            appendField(sb, StringLookup.lookup(""), loc.satellites)
            appendField(sb, StringLookup.lookup(""), loc.country)
            appendField(sb, StringLookup.lookup(""), loc.province)
            appendField(sb, StringLookup.lookup(""), loc.city)
            appendField(sb, StringLookup.lookup(""), loc.cityCode)
            appendField(sb, StringLookup.lookup(""), loc.district)
            appendField(sb, StringLookup.lookup(""), loc.adCode)
            appendField(sb, StringLookup.lookup(""), loc.address)
            appendField(sb, StringLookup.lookup(""), loc.poiName)
            appendField(sb, StringLookup.lookup(""), loc.time)
        } else {
            // 定位失败
            appendField(sb, StringLookup.lookup(""), errorCode.toString())
            appendField(sb, StringLookup.lookup(""), loc.errorInfo)
            appendField(
                sb,
                StringLookup.lookup(""),
                loc.locationDetail
            )
        }
        appendField(
            sb,
            StringLookup.lookup(""),
            loc.locationQualityReport.isWifiAble.let {
                // The Wi-Fi flag is rendered as one of two looked-up labels rather than as the raw
                // boolean.
                if (it) StringLookup.lookup("") else StringLookup.lookup("")
            }
        )
        appendField(
            sb,
            StringLookup.lookup(""),
            describeStatus(loc.locationQualityReport.gpsStatus)
        )
        appendField(
            sb,
            StringLookup.lookup(""),
            loc.locationQualityReport.gpsSatellites
        )
        appendField(
            sb,
            StringLookup.lookup(""),
            loc.locationQualityReport.networkType
        )
        appendField(
            sb,
            StringLookup.lookup(""),
            loc.locationQualityReport.netUseTime
        )
        logMessage(sb.toString())
    }

    /**
     * Each field is appended as a looked-up prefix, the key, ":", the value and "]", with no other
     * separator. A null value prints as "null" through string concatenation.
     */
    private fun appendField(sb: StringBuffer, key: String, value: Any?) {
        sb.append(StringLookup.lookup("") + key + ":" + value + "]")
    }

    /**
     * Status codes 0 through 4 each map to their own looked-up label. Any other code gives an
     * empty string, so the field still appears, with no text after the colon.
     */
    private fun describeStatus(status: Int): String {
        return when (status) {
            0 -> StringLookup.lookup("")
            1 -> StringLookup.lookup("")
            2 -> StringLookup.lookup("")
            3 -> StringLookup.lookup("")
            4 -> StringLookup.lookup("")
            else -> ""
        }
    }

    /**
     * Every message goes to Logger prefixed with the tag and a colon.
     */
    fun logMessage(message: String) {
        StringLookup.lookup("")
        Logger.log(tag + ":" + message)
    }

    fun invokeComplete() {
        onComplete?.invoke()
    }

    /**
     * A null location reports GPS_NULL. Error codes 12 and 13 report PERMISSION_OR_GPS_EXCEPTION,
     * and every other code reports UNKNOWN. Nothing happens when no onFailure was given.
     */
    fun dispatchFailure(location: AMapLocation?) {
        if (location == null) {
            onFailure?.invoke(ErrorInfo.GPS_NULL)
            return
        }

        when (location.errorCode) {
            12, 13 -> onFailure?.invoke(ErrorInfo.PERMISSION_OR_GPS_EXCEPTION)
            else -> onFailure?.invoke(ErrorInfo.UNKNOWN)
        }
    }

    fun dispatchSuccess(location: AMapLocation) {
        StringLookup.lookup("")
        onSuccess?.invoke(location)
    }

    override fun onLocationChanged(loc: AMapLocation?) {
        try {
            if (loc != null) {
                val errorCode = loc.errorCode
                // Logging runs before dispatch, so the fix is recorded even if a callback then
                // throws.
                logLocation(loc)
                if (errorCode == 0) {
                    dispatchSuccess(loc)
                } else {
                    dispatchFailure(loc)
                }
            } else {
                logMessage(StringLookup.lookup(""))
                dispatchFailure(null)
            }
            // Runs after both success and failure. It is skipped if logging or a callback throws,
            // because control then jumps to the catch.
            invokeComplete()
        } catch (e: Exception) {
            // The exception is logged but not rethrown, so the SDK listener never sees it.
            Logger.error(tag, e)
        }
    }
}
