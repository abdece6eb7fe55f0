/*
 * Shares one lazily created Gson instance and wraps it in String and Any extension functions for
 * parsing and serializing JSON.
 */
package app.ui

import app.ui.JsonUtils.gson
import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    @get:JvmName("gson")
    val gson by lazy {
        Gson()
    }

    fun getGson() = gson
}

fun <T> String.fromJson(cls: Class<T>): T {
    return gson.fromJson(this, cls)
}

fun <T> String.fromJsonType(typeOfT: Type): T {
    return gson.fromJson(this, typeOfT)
}

fun Any.toJson(): String {
    return gson.toJson(this)
}
