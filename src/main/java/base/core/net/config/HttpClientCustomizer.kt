/*
 * Lets callers adjust an OkHttpClient builder before the client is built.
 */
package base.core.net.config

import okhttp3.OkHttpClient

interface HttpClientCustomizer {
    fun configure(builder: OkHttpClient.Builder)
}
