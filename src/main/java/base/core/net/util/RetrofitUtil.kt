/*
 * Builds an OkHttpClient after the customizer has adjusted a fresh builder, and creates a Retrofit
 * service from an interface class.
 */
package base.core.net.util

import base.core.net.config.HttpClientCustomizer
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitUtil {
    fun createClient(customizer: HttpClientCustomizer): OkHttpClient =
        OkHttpClient.Builder().also { customizer.configure(it) }.build()

    fun <T> create(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}
