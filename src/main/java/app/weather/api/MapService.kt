/*
 * Declares place text search and reverse geocoding calls. Kotlin default arguments fill any query
 * values a caller omits. These defaults are evaluated on every call, so the manifest key lookup
 * runs each time; missing application meta-data throws, while a missing entry yields "".
 */
package app.weather.api

import app.strings.StringLookup
import app.ui.PoiResponse
import app.ui.RegeocodeResult
import app.util2.ManifestMetaData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MapService {
    /**
     * By default it requests page 1 with offset 60, children 1 and citylimit=true.
     */
    @GET("place/text")
    fun getPlaces(
        @Query("keywords") keywords: String = "",
        @Query("types") types: String = StringLookup.lookup(""),
        @Query("offset") offset: Int = 60,
        @Query("page") page: Int = 1,
        @Query("children") children: Int = 1,
        @Query("citylimit") citylimit: Boolean = true,
        @Query("extensions") extensions: String = StringLookup.lookup(""),
        @Query("key") key: String = ManifestMetaData.getApplicationMetaData()!!.getString(
            StringLookup.lookup(""), ""
        )
    ): Observable<PoiResponse>

    /**
     * The lot argument is sent as the "location" query; key defaults the same way as in getPlaces.
     */
    @GET("geocode/regeo")
    fun query(
        @Query("location") lot: String,
        @Query("key") key: String = ManifestMetaData.getApplicationMetaData()!!.getString(
            StringLookup.lookup(""), ""
        )
    ): Observable<RegeocodeResult>
}
