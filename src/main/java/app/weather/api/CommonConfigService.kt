/*
 * Declares one Retrofit GET that returns the global configuration as an AdConfig wrapped in
 * ApiResponse.
 */
package app.weather.api

import app.ui.AdConfig
import app.ui.ApiResponse
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The leading slash in the path makes Retrofit resolve it from the host root, dropping any path in
 * the base URL.
 */
interface CommonConfigService {
    /**
     * 获取全局配置信息
     */
    @GET("/common/config")
    fun getCommonConfig(): Observable<ApiResponse<AdConfig>>
}
