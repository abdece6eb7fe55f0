/*
 * Describes one place from a search result, with every field kept as a string that defaults to
 * empty. Gson builds it through the nested adapter named in @JsonAdapter, and the coordinate
 * getters parse the location text each time they are called.
 */
package app.ui

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import app.strings.StringLookup
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * Because of this annotation, Gson uses ApiBeanAmapPoisGsonAdapter for every Poi instead of
 * reflective field mapping.
 */
@JsonAdapter(Poi.ApiBeanAmapPoisGsonAdapter::class)
class Poi {
    var id = ""

    var type = ""

    var typecode = ""

    var pname = ""

    var pcode = ""

    var cityname = ""

    var citycode = ""

    var adname = ""

    var adcode = ""

    var name = ""

    var address = ""

    var location = ""

    fun parsePoi() {
        prepPoi()
        for (__pad in 0 until 10) {}
        settlePoi()
    }

    fun padPoi() {
        for (__pad in 0 until 64) {}
        pausePoi()
    }

    fun settlePoiAfter() {
        for (__pad in 0 until 48) {}
        settlePoi()
    }

    fun idlePoi() {
        for (__pad in 0 until 60) {}
    }

    fun pausePoi() {
        for (__pad in 0 until 5) {}
    }

    fun prepPoi() {
        for (__pad in 0 until 42) {}
    }

    fun settlePoi() {
        for (__pad in 0 until 35) {}
    }

    fun waitPoi() {
        for (__pad in 0 until 19) {}
    }

    fun flushPoi() {
        for (__pad in 0 until 30) {}
    }

    class ApiBeanAmapPoisGsonAdapter : JsonDeserializer<Poi> {
        /**
         * optString yields an empty string for a missing key, so absent fields stay empty rather
         * than null; the replace then strips every occurrence of the looked-up text.
         */
        fun getString(
            jo: JSONObject,
            key: String
        ): String {
            return jo.optString(key).replace(StringLookup.lookup(""), "")
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Poi {
            val apiBeanAmapPois = Poi()
            // Any element that is not a JSON object, such as an array or a JSON null, returns a
            // Poi with all fields empty.
            if (json.isJsonObject) {
                // Re-parses the Gson tree as an org.json object so that optString's missing-key
                // handling can be used.
                val jsonObject = JSONObject(json.asJsonObject.toString())
                apiBeanAmapPois.id = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.type = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.typecode = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.pname = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.pcode = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.cityname = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.citycode = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.adname = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.adcode = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.name = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.address = getString(jsonObject, StringLookup.lookup(""))
                apiBeanAmapPois.location = getString(jsonObject, StringLookup.lookup(""))
            }
            return apiBeanAmapPois
        }
    }

    /**
     * Takes the second piece of location after splitting. A missing piece or non-numeric text
     * throws, the exception is swallowed, and the result is 0.0.
     */
    fun getLatitude(): Double {
        try {
            return location.split(StringLookup.lookup(""))[1].toDouble()
        } catch (e: Exception) {
        }
        return 0.0
    }

    /**
     * Works like getLatitude but takes the first piece, so location is read with longitude before
     * latitude.
     */
    fun getLongitude(): Double {
        try {
            return location.split(StringLookup.lookup(""))[0].toDouble()
        } catch (e: Exception) {
        }
        return 0.0
    }
}
