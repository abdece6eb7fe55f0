/*
 * Persists request results in KeyValueStore under a key built from the request params serialized
 * to JSON by Gson. Beside each result it stores a ServerClock save time under a prefixed copy of
 * that key. read returns the result only while its age fits the request's timeout.
 */
package h.j0.cache

import app.strings.StringLookup
import app.storage.KeyValueStore
import app.util2.ServerClock
import framework.request.CacheStrategy
import app.ui.JsonUtils
import app.ui.RequestBuilder
import tools.android.ext.toKey

abstract class DiskCache<P : Any, T : Any> : CacheStrategy<P, T>() {

    override fun read(subscribe: RequestBuilder<P, T>?): T? {
        val params = subscribe?.params
        if (subscribe == null || params == null) {
            return null
        }
        // The same params must yield the same key here, in write and in getSavedTime, or reads
        // miss what was written.
        val key: String = params.let {
            val jsonNode = JsonUtils.gson.toJson(it)
            jsonNode.toKey()
        }
        val timeout = subscribe.timeout
        // A non-positive timeout, or no saved time (-1), returns the stored object whatever its
        // age.
        if (timeout <= 0) {
            return KeyValueStore.getObject(key)
        }
        val current = KeyValueStore.getLongOrDefault(StringLookup.decode("IDsy") + key, -1)
        if (current == -1L) {
            return KeyValueStore.getObject(key)
        }
        // タイムアウト内ならキャッシュを使う
        if (ServerClock.getServerTime() - current <= timeout) {
            // Example: saved at 1000 with timeout 500, a server time of 1400 gives age 400 and a
            // hit; at 1600, age 600 falls through to null.
            return KeyValueStore.getObject(key)
        }
        return null
    }

    override fun write(subscribe: RequestBuilder<P, T>?, t: T?) {
        val params = subscribe?.params
        if (params == null) {
            return
        }
        val key: String = params.let {
            val jsonNode = JsonUtils.gson.toJson(it)
            jsonNode.toKey()
        }
        // The save time is written before the object, and getSavedTime reads it back, or -1 when
        // absent.
        KeyValueStore.putLong(StringLookup.decode("IDsy") + key, ServerClock.getServerTime())
        KeyValueStore.putObject(key, t)
    }


    fun getSavedTime(subscribe: RequestBuilder<P, T>?): Long {
        val params = subscribe?.params
        if (params == null) {
            return -1
        }
        val key: String = params.let {
            val jsonNode = JsonUtils.gson.toJson(it)
            jsonNode.toKey()
        }
        return KeyValueStore.getLongOrDefault(StringLookup.decode("IDsy") + key, -1)
    }

}
