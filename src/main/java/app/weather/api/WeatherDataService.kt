/*
 * Declares calls for home weather, videos, minutely weather, tags, region codes and epidemic
 * stats, each as an Observable of ApiResponse. Through ApiManager they go over the client that
 * runs DecryptInterceptor. getHomeWeather and getHomeWeatherSteps use the same path; the second
 * omits location and name. getEpidemic's leading slash resolves from the host root rather than the
 * base path. getCommonTags returns ApiResponse<Any>, leaving the caller to interpret the data.
 */
package app.weather.api

import app.ui.ApiResponse
import app.ui.EpidemicStats
import app.ui.MinutelyWeatherData
import app.ui.RegionList
import app.ui.VideoItem
import app.ui.WeatherResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherDataService {
    /**
     * 获取首页全量数据
     */
    @GET("weather/home")
    fun getHomeWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String,
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherResponse>>

    /**
     * 获取首页全量数据（不带城市参数）
     */
    @GET("weather/home")
    fun getHomeWeatherSteps(
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherResponse>>

    /**
     * 获取最新视频集合
     */
    @GET("video/last/list")
    fun getVideoList(
        @Query("adcode") adcode: String
    ): Observable<ApiResponse<List<VideoItem>>>

    /**
     * Uses the same endpoint as getLatestVideo, with an adcode query added.
     */
    @GET("video/last")
    fun getLastVideo(
        @Query("adcode") adcode: String
    ): Observable<ApiResponse<VideoItem>>

    /**
     * Sends video/last with no query parameters.
     */
    @GET("video/last")
    fun getLatestVideo(): Observable<ApiResponse<VideoItem>>

    /**
     * 获取分钟级天气
     */
    @GET("weather/minutely")
    fun getMinutelyWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String
    ): Observable<ApiResponse<MinutelyWeatherData>>

    /**
     * 获取通用标签
     */
    @GET("common/tag")
    fun getCommonTags(
        @Query("adcode") adcode: String,
        @Query("tags") tags: String,
        @Query("alias") alias: String
    ): Observable<ApiResponse<Any>>

    /**
     * 获取地区码表
     */
    @GET("adcode/list")
    fun getAdcodeList(): Observable<ApiResponse<RegionList>>

    /**
     * 获取疫情信息
     */
    @GET("/weather/epidemic")
    fun getEpidemic(): Observable<ApiResponse<EpidemicStats>>
}
