/*
 * Declares one Retrofit GET, relative to the base URL, returning the app configuration wrapped in
 * ApiResponse.
 */
package app.weather.api

import app.ui.ApiResponse
import app.ui.AppConfig
import io.reactivex.Observable
import retrofit2.http.GET

interface ConfigService {
    /**
     * 获取应用配置
     */
    @GET("config/cn")
    fun getConfig(): Observable<ApiResponse<AppConfig>>
}
