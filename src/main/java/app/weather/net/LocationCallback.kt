package app.weather.net

import app.ui.LocationAddress
import app.ui.ErrorInfo

/**
 * The location callback: a failure or the located address
 *
 */
interface LocationCallback {
    /**
     * Handle error
     *
     * @param error General error info
     */
    fun onError(error: ErrorInfo)

    /**
     * Handle the located address
     *
     * @param detail The located address
     */
    fun onDetail(detail: LocationAddress)
}
