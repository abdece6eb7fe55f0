package app.weather.net

import app.ui.ApiResponse
import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import v.a.b.l.a_2
import v.a.b.m.p_2

internal class SuccessListener<T>(private val listener: RequestCallbacks<in HomeData>) :
    p_2<ApiResponse<HomeData>> {

    override fun a(request: a_2<ApiResponse<HomeData>>, rsp: ApiResponse<HomeData>?) {
        listener.succeedCallback.invoke(rsp?.data ?: HomeData())
    }
}
