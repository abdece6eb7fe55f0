/*
 * Passes a successful response's data to succeedCallback. A null response or null data becomes a
 * fresh default HomeData, so the callback never receives null.
 */
package app.weather.net

import app.ui.ApiResponse
import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import net.http.call.callback.RequestCallback
import net.http.call.handle.RequestHandle

internal class SuccessListener<T>(private val listener: RequestCallbacks<in HomeData>) :
    RequestCallback<ApiResponse<HomeData>> {

    override fun onSuccess(request: RequestHandle, rsp: ApiResponse<HomeData>?) {
        listener.succeedCallback.invoke(rsp?.data ?: HomeData())
    }
}
