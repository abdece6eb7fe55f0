/*
 * Serves as an OkHttp interceptor for every client ApiManager builds. For requests outside one
 * skipped URL prefix, it replaces the request headers with those from ApiManager.getHeader(). On a
 * successful response, it parses the body as an ApiResponse and syncs ServerClock from its time
 * field. It then decrypts the string data field and parses the plaintext as a JSON object or
 * array. The body is rewritten as a re-serialized ApiResponse; if decryption returns null or any
 * step throws, it becomes an error ApiResponse with code -1, so callers get a parsable body
 * instead of an exception.
 */
package app.weather.api

import app.strings.StringLookup
import app.ui.ApiResponse
import app.ui.CryptoUtil
import app.ui.JsonUtils
import app.util2.ServerClock
import lib.android.common.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class DecryptInterceptor : Interceptor {
    
    private val keyText: String
    private val keyCode: Int
    
    init {
        // The key inputs are fixed for each instance; the key itself is derived again from them on
        // every successful response.
        this.keyCode = 1801235159
        this.keyText = StringLookup.lookup("")
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlString = originalRequest.url().toString()
        // The prefix is matched against the whole URL string, scheme included.
        if (urlString.startsWith(StringLookup.lookup(""))) {
            // Requests to this host pass through without headers or decryption
            return chain.proceed(originalRequest)
        }
        // headers(...) replaces every header the original request carried rather than adding to
        // them.
        val newRequest = originalRequest.newBuilder().headers(
            Headers.of(
                ApiManager.getHeader().get()
            )
        ).build()
        
        var response = chain.proceed(newRequest)
        // Responses with non-2xx status are returned with their body untouched.
        if (response.isSuccessful()) {
            var responseBody: String? = null
            try {
                val body = response.body()
                // string() consumes the body, so every branch below must attach a new body; a null
                // body falls back to the looked-up text.
                responseBody = body?.string() ?: StringLookup.lookup("")
                
                // Parse the response
                val gson = JsonUtils.getGson()
                val apiResponse = gson.fromJson(
                    responseBody,
                    ApiResponse::class.java
                )

                // 自动同步服务器时间
                if (apiResponse.time > 0) {
                    // Only a positive time value triggers the clock sync.
                    ServerClock.syncServerTime(apiResponse.time, 0L)
                }

                val key = CryptoUtil.deriveKey(
                    keyCode,
                    keyText
                )
                // A null data field is decrypted as ""; a non-string data value makes the cast
                // throw, which leads to the catch block's error body.
                val decrypt = CryptoUtil.decrypt(key,
                    (apiResponse.data as String?) ?: ""
                )

                if (decrypt != null) {
                    val data: JsonElement
                    // The prefix check picks object parsing; any other text is parsed as an array,
                    // and a parse failure also ends in the catch block.
                    if (decrypt.startsWith(StringLookup.lookup(""))) {
                        data = JsonUtils.getGson().fromJson(
                            decrypt,
                            JsonObject::class.java
                        )
                    } else {
                        data = JsonUtils.getGson().fromJson(
                            decrypt,
                            JsonArray::class.java
                        )
                    }
                    // The new envelope is built from the original parsed response together with
                    // the decrypted element.
                    val decryptedResponse =
                        ApiResponse.create(apiResponse, data)
                    val json = JsonUtils.getGson().toJson(
                        decryptedResponse
                    )

                    // newBuilder keeps the original status code and headers; only the body is
                    // swapped.
                    response = response.newBuilder().body(
                        ResponseBody.create(
                            MediaType.parse(StringLookup.lookup("")),
                            json
                        )
                    ).build()
                } else {
                    // The error envelope keeps timezone and server_time from the response that did
                    // parse.
                    val errorResponse = ApiResponse.create<Any>(
                        -1,
                        StringLookup.lookup(""),
                        apiResponse.timezone,
                        apiResponse.server_time,
                        null
                    )
                    val errorJson = JsonUtils.getGson().toJson(
                        errorResponse
                    )
                    response = response.newBuilder().body(
                        ResponseBody.create(
                            MediaType.parse(StringLookup.lookup("")),
                            errorJson
                        )
                    ).build()
                }
            } catch (e: Exception) {
                // responseBody is still null here if the failure came before the body was read.
                System.err.println(StringLookup.lookup("") + responseBody)
                e.printStackTrace()
                
                // 返回错误响应而不是抛出异常
                val errorResponse = ApiResponse.create<Any>(-1, StringLookup.lookup(""), "", 1L, null)
                val errorJson = JsonUtils.getGson().toJson(errorResponse)
                response = response.newBuilder().body(
                        ResponseBody.create(MediaType.parse(StringLookup.lookup("")), errorJson)
                    ).build()
            }
        }
        return response
    }

    // Splits the text into chunks of at most 3072 characters
    fun splitMessage(msg: String): List<String> {
        val parts = ArrayList<String>()
        var rest = msg
        while (rest.length > 3072) {
            val substring = rest.substring(0, 3072)
            parts.add(substring)
            rest = rest.substring(3072)
        }
        parts.add(rest)
        return parts
    }

    fun logMessage(msg: String) {
        // A marker line is logged before and after the chunks, and each chunk gets a prefix, so
        // long text isn't cut off by per-line limits.
        Logger.log(StringLookup.lookup(""), StringLookup.lookup(""))
        val splitMessage = splitMessage(msg)
        for (str in splitMessage) {
            Logger.log(StringLookup.lookup(""), StringLookup.lookup("") + str)
        }
        Logger.log(StringLookup.lookup(""), StringLookup.lookup(""))
    }
}
