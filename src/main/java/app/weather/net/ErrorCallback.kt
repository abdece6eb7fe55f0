package app.weather.net

import app.ui.LocationAddress as ErrorDetail
import app.ui.ErrorInfo

/**
 * The error callback
 *
 */
interface ErrorCallback {
    /**
     * Handle error
     *
     * @param error General error info
     */
    fun onError(error: ErrorInfo)

    /**
     * Handle detail
     *
     * @param detail Detailed error info
     */
    fun onDetail(detail: ErrorDetail)
}
