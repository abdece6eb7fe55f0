/*
 * Declares one GET on weather/cesuan, relative to the base URL, returning HomeData wrapped in
 * ApiResponse.
 */
package app.weather.api

import app.ui.ApiResponse
import app.ui.HomeData
import io.reactivex.Observable
import retrofit2.http.GET

interface WeatherIndexService {
    @GET("weather/cesuan")
    fun getIndex(): Observable<ApiResponse<HomeData>>
}
