/*
 * Gson model of the two-hour minute-rain answer. The SerializedName tags map the lower-case type
 * strings, and fields missing from the JSON keep their empty defaults.
 */
package app.ui

import com.google.gson.annotations.SerializedName

/**
 * Minute rain for the next two hours (`weather/minutely`): 120 rates in mm/h, a description and the kind.
 */
class MinutelyWeatherData {
    var precipitation_2h: FloatArray = FloatArray(0)
    var description: String = ""
    var type: Type = Type.NONE

    enum class Type {
        @SerializedName("none") NONE,
        @SerializedName("rain") RAIN,
        @SerializedName("snow") SNOW
    }
}
