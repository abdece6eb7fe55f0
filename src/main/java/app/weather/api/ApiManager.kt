/*
 * Builds and caches Retrofit service proxies for the app's backend. Each service getter looks up a
 * base path and passes it to getRetrofit. getRetrofit returns a cached Retrofit whose base URL is
 * the manifest meta-data value "server_base_url" followed by that path. Its OkHttp client is set
 * up by HttpClientConfig: 30-second timeouts, DecryptInterceptor and no proxy. The header source
 * kept here is read by DecryptInterceptor on each request it rewrites; setHeader replaces it,
 * otherwise getHeader creates a DeviceInfoProvider on first use.
 */
package app.weather.api

import app.strings.StringLookup
import app.device.DeviceInfoProvider
import app.device.ParamSource
import app.util2.ManifestMetaData
import base.core.net.config.HttpClientCustomizer
import base.core.net.util.RetrofitUtil
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

object ApiManager {
    
    /**
     * Stays null until setHeader is called or getHeader first runs.
     */
    private var apiHeader: ParamSource? = null
    /**
     * Keyed by the path argument, not by the full URL; entries are never removed.
     */
    private val retrofitCache = HashMap<String, Retrofit>()
    
    // One Retrofit instance is built and cached per base URL
    private fun getRetrofit(baseUrl: String): Retrofit {
        return retrofitCache.getOrPut(baseUrl) {
            // Each newly cached Retrofit gets its own OkHttpClient from RetrofitUtil, configured
            // by HttpClientConfig.
            val client = RetrofitUtil.createClient(HttpClientConfig)
            // The manifest prefix is read only when a path is first cached; missing application
            // meta-data makes the !! throw NullPointerException.
            Retrofit.Builder().baseUrl(ManifestMetaData.getApplicationMetaData()!!.getString("server_base_url") + baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson())).addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                ).build()
        }
    }
    
    fun getWeatherIndexService(): WeatherIndexService {
        // Services whose looked-up paths are equal share one cached Retrofit and client.
        val baseUrl = StringLookup.lookup("")
        return RetrofitUtil.create(getRetrofit(baseUrl), WeatherIndexService::class.java)
    }
    
    fun getWeatherDataService(): WeatherDataService {
        val baseUrl = StringLookup.lookup("")
        return RetrofitUtil.create(getRetrofit(baseUrl), WeatherDataService::class.java)
    }
    
    fun getCommonConfigService(): CommonConfigService {
        val baseUrl = StringLookup.lookup("")
        return RetrofitUtil.create(getRetrofit(baseUrl), CommonConfigService::class.java)
    }
    
    fun getConfigService(): ConfigService {
        val baseUrl = StringLookup.lookup("")
        return RetrofitUtil.create(getRetrofit(baseUrl), ConfigService::class.java)
    }
    
    fun getMapService(): MapService {
        val baseUrl = StringLookup.lookup("")
        return RetrofitUtil.create(getRetrofit(baseUrl), MapService::class.java)
    }
    
    fun setHeader(apiHeader: ParamSource) {
        this.apiHeader = apiHeader
    }
    
    /**
     * Creates the default header source once and returns the same instance afterwards, unless
     * setHeader replaces it.
     */
    fun getHeader(): ParamSource {
        if (this.apiHeader == null) {
            this.apiHeader = DeviceInfoProvider()
        }
        return this.apiHeader!!
    }
    
    private object HttpClientConfig : HttpClientCustomizer {
        override fun configure(builder: OkHttpClient.Builder) {
            builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
            // Every client built from this config runs DecryptInterceptor, so Gson converts bodies
            // that the interceptor has already rewritten.
            builder.addInterceptor(DecryptInterceptor())
            // NO_PROXY makes OkHttp connect directly, ignoring any system proxy settings.
            builder.proxy(Proxy.NO_PROXY)
        }
    }
}
