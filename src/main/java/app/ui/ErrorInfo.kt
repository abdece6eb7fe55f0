/*
 * Each failure reason carries a string resource, and msg resolves it through the application each
 * time it is read, so callers get a ready message.
 */
package app.ui

import androidx.annotation.StringRes

/**
 * Why a location attempt failed, with a message to show.
 */
enum class ErrorInfo(@StringRes private val msgRes: Int) {
    NETWORK_EXCEPTION(R.string.error_network),
    GPS_NULL(R.string.error_gps_null),
    PERMISSION_OR_GPS_EXCEPTION(R.string.error_permission_or_gps),
    UNKNOWN(R.string.error_unknown);

    val msg: String get() = WeatherApp.get().getString(msgRes)
}
