package app.weather.api

import app.ui.ApiResponse
import app.ui.AppConfig
import io.reactivex.Observable as z
import retrofit2.http.GET

interface ConfigService {
    /**
     * 获取应用配置
     */
    @GET("config/cn")
    fun getConfig(): z<ApiResponse<AppConfig>>
}
